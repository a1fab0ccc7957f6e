/*
 * Five lowercase push tag strings grouped under a source-only annotation; String.equals on them is
 * case-sensitive.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushTag {

    String UNLOGIN = "unlogin";
    String VIP = "vip";
    String UNVIP = "unvip";
    String SIGN = "sign";
    String JING_HUA = "jinghua";
}
