/*
 * Builds one StandardGSYVideoPlayer in the constructor and stretches it over the whole frame;
 * because the player is created in code, it exists whichever constructor runs.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video half of AVLayout: a frame filled by one video player, which AVLayout reaches through
 * getVideoPlayer().
 */
public class VideoLayout extends FrameLayout {

    /**
     * Final and set in the constructor, so getVideoPlayer always returns this same non-null
     * player.
     */
    private final StandardGSYVideoPlayer videoPlayer;

    public VideoLayout(Context context) {
        this(context, null);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayer = new StandardGSYVideoPlayer(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
