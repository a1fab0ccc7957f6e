/*
 * Source-only int codes; the constants are inlined into callers, so changing them means
 * recompiling those callers.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 详情页类型(1音频，2视频)
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AvType {
    int AUDIO = 1;
    int VIDEO = 2;
}
