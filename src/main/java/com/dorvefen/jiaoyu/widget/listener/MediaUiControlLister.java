/*
 * Each default body is either empty or a single forward to another method of this interface. A
 * listener may override any link of a forwarding chain, but the links after it then run only if
 * its override calls MediaUiControlLister.super for that method.
 */
package com.dorvefen.jiaoyu.widget.listener;

/**
 * Callbacks from the audio player bar (AudioPlayView) to the screen's presenter. Every method has
 * an empty default, so a listener overrides only what it handles. Where the bar and a presenter
 * name the same action differently, the bar's name hands on to the other one.
 */
public interface MediaUiControlLister {

    default void onPlayClick() {
    }

    default void onPauseClick() {
    }

    default void onNextClick() {
    }

    default void onPreviousClick() {
    }

    /**
     * The bar's download button; hands on to onDownload.
     */
    default void onDownloadClick() {
        // Overriding onDownloadClick alone means onDownload no longer runs for the bar's button.
        onDownload();
    }

    default void onDownload() {
    }

    /**
     * The bar's play-list button; hands on to onPlayListClick.
     */
    default void onListClick() {
        onPlayListClick();
    }

    default void onPlayListClick() {
    }

    default void onTimerClick() {
    }

    default void onSpeedClick() {
    }

    default void onShareClick() {
    }

    /**
     * A PlaybackStateCompat state, or -1 when the session has none.
     */
    default void onPlayStateChanged(int state) {
    }

    /**
     * The session moved to another track while AppConfig.interceptMediaChange was set.
     */
    default void onMediaChangeIntercepted() {
    }

    /**
     * The session moved to another track of the list; hands on to onItemChanged with that track's
     * type and id.
     */
    default void onMusicChanged(int type, String findId) {
        // Overriding onMusicChanged or onItemChanged without calling MediaUiControlLister.super
        // stops onPlayItemChanged from being reached.
        onItemChanged(type, findId);
    }

    /**
     * Hands on to onPlayItemChanged.
     */
    default void onItemChanged(int type, String find_id) {
        onPlayItemChanged(type, find_id);
    }

    default void onPlayItemChanged(int type, String findId) {
    }

    default void onAudioStatus(int status) {
    }

    default void onFileStatusChanged(int downloadStatus) {
    }
}
