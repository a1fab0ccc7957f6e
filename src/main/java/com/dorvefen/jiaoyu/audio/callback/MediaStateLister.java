/*
 * Lets a player view follow playback through five on* methods. The seek bar's three time reports
 * are mapped onto those methods by default implementations, so an implementer writes only the
 * five.
 */
package com.dorvefen.jiaoyu.audio.callback;

import com.dorvefen.jiaoyu.audio.ui.SeekBarMediaController;

/**
 * Player state callbacks for a view that shows a MusicService session. The seek bar's time
 * reports reach the same view through the three default methods below.
 */
public interface MediaStateLister extends SeekBarMediaController.UpdateTimeLister {

    void onTimeUpdate(int currTime);

    void onDurationChanged(long duration);

    void onBufferUpdate(int buffPosition, int buffPercent);

    void onStateChanged(int state);

    void onMediaChanged(String mediaId);

    @Override
    default void updateCurrentTime(int currtime) {
        onTimeUpdate(currtime);
    }

    @Override
    default void updateBufferProgress(int currTime, int buffTime) {
        // The seek bar's first argument arrives as buffPosition and its second as buffPercent, in
        // that order.
        onBufferUpdate(currTime, buffTime);
    }

    @Override
    default void updateTotalTime(long totaltime) {
        onDurationChanged(totaltime);
    }
}
