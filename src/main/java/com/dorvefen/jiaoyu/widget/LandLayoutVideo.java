/*
 * Adds nothing to StandardGSYVideoPlayer but its two constructors, so the player can be named in
 * layouts and also created from code.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the detail screens: a StandardGSYVideoPlayer that the screens turn to
 * landscape through its full-window copy (made through the (Context) constructor).
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
