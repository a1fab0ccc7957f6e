/*
 * IntDef limiting an int to GRAPHIC (1), AUDIO_GRAPHIC (2) or VIDEO_GRAPHIC (3). SOURCE retention
 * keeps the check at compile time, so runtime accepts any int.
 */
package com.dorvefen.reader.data.entity.def;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ShowType.GRAPHIC, ShowType.AUDIO_GRAPHIC, ShowType.VIDEO_GRAPHIC})
@Retention(RetentionPolicy.SOURCE)
public @interface ShowType {
    int GRAPHIC = 1;            //特殊说明：类型(1：图文，2：音频+图文，3：视频+图文)
    int AUDIO_GRAPHIC = 2;               //语音
    int VIDEO_GRAPHIC = 3;               //视频
}
