/*
 * StringDef over the string codes "0", "1" and "2", not ints. SOURCE retention means runtime code
 * can still pass any string.
 */
package com.dorvefen.reader.data.entity.def;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({VipStatus.NOT, VipStatus.IN, VipStatus.EXPIRED})
@Retention(RetentionPolicy.SOURCE)
public @interface VipStatus {
    String NOT = "0";           //0，不是VIP
    String IN = "1";            //1，VIP期内
    String EXPIRED = "2";       //2，已过期
}
