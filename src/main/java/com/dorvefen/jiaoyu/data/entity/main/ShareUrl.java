package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the share url request; no field is read.
 */
public class ShareUrl {
}
