/*
 * String VIP codes "0" to "2"; compare them with equals, because == on strings only checks
 * identity.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会员状态(0非会员，1会员，2过期)
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VipStatus {

    String NOT = "0";
    String IN = "1";
    String EXPIRED = "2";

}
