package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the paged message request; no field is read.
 */
public class MessageBean {
}
