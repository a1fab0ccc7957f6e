/*
 * Two string learn-info codes, "1" and "2", under source-only retention; check them with equals.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LearnInfoType {
    String DAY21 = "1";
    String ELITE = "2";
}
