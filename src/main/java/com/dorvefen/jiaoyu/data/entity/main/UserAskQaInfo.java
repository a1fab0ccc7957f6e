package com.dorvefen.jiaoyu.data.entity.main;

/**
 * Answer of the points check before asking; no field is read.
 */
public class UserAskQaInfo {
}
