/*
 * Int show-type codes 1 to 3, kept as compile-time constants under source-only retention.
 */
package com.dorvefen.jiaoyu.data.entity.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * showType：1为普通应用，2为音频+图文，3为视频+图文
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShowType {
    int GRAPHIC = 1;
    int AUDIO_GRAPHIC = 2;
    int VIDEO_GRAPHIC = 3;
}
