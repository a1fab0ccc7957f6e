/*
 * String category ids under a source-only annotation; compare them with equals, because they are
 * strings and not ints.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookCatIdDef {
    String EXPERIENCE = "12";
    String DAY21 = "15";
    String ELITE = "16";
}
