/*
 * String flags in which "2", not "0", means false; compare them with equals.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomValueDef {
    String TRUE = "1";
    String FALSE = "2";
}
