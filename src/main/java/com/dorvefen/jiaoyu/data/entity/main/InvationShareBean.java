package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the invitation share request; no field is read.
 */
public class InvationShareBean {
}
