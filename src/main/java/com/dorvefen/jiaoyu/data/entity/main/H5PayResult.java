package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the order status query after an H5 payment; no field is read.
 */
public class H5PayResult {
}
