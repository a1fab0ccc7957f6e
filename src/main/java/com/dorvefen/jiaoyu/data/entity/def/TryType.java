/*
 * Int trial flags in which 2, not 0, means not allowed; a value of zero matches neither flag.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 是否可试听(1可以，2不可以)
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TryType {

    int CAN = 1;
    int NOT_CAN = 2;
}
