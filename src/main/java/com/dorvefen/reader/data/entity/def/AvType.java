/*
 * IntDef limiting an int to AUDIO (1) or VIDEO (2). SOURCE retention means only compile-time and
 * lint checks enforce it.
 */
package com.dorvefen.reader.data.entity.def;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AvType.AUDIO, AvType.VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface AvType {
    int AUDIO = 1;      //1:音频
    int VIDEO = 2;      //2:视频
}
