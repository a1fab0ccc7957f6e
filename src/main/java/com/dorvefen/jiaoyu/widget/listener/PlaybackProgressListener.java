/*
 * Only onPlay and onStop have bodies; each passes its argument unchanged to onStart or onEnd, so
 * overriding onStart alone also receives onPlay calls.
 */
package com.dorvefen.jiaoyu.widget.listener;

/**
 * Playback progress reported by the audio player bar (AudioPlayView), positions in milliseconds.
 * Every method has an empty default; onPlay and onStop hand on to onStart and onEnd.
 */
public interface PlaybackProgressListener {

    default void onPlay(long position) {
        onStart(position);
    }

    default void onStart(long length) {
    }

    default void onStop(long position) {
        onEnd(position);
    }

    default void onEnd(long length) {
    }

    default void onProgress(long length) {
    }

    default void onCurrentPosition(long current) {
    }

    default void onDuration(long duration) {
    }

    default void onTimerLength(long timerLength) {
    }
}
