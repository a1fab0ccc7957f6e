/*
 * Int push-type codes; none of them is 4, so the values jump from ACTIVITY at 3 to DAY21 at 5 and
 * then run on to Q_A at 8.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 1、发现，2项目，3活动
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PushType {
    int FIND = 1;
    int PROJECT = 2;
    int ACTIVITY = 3;
    int DAY21 = 5;
    int ELITE = 6;
    int SIGN = 7;
    int Q_A = 8;
}
