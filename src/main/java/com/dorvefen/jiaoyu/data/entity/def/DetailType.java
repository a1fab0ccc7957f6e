/*
 * String detail-type codes; no constant holds "4", so a value of 4 from data matches none of them,
 * and comparisons need equals.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 1.新闻资讯 2.书籍 3.项目 5课程详情
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DetailType {
    String NEWS = "1";
    String BOOK = "2";
    String PROJECT = "3";
    String LEARN = "5";
}
