/*
 * IntDef limiting an int to CAN (1) or NOT_CAN (2). The rule is checked at compile time only,
 * because of SOURCE retention.
 */
package com.dorvefen.reader.data.entity.def;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TryType.CAN, TryType.NOT_CAN})
@Retention(RetentionPolicy.SOURCE)
public @interface TryType {
    int CAN = 1;            //1:可以试听
    int NOT_CAN = 2;        //2：不能试听
}
