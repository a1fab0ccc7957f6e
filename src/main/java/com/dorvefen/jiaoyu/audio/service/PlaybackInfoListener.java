/*
 * Lets a player call back into its owner for two things: each change of playback state, and the
 * end of a track.
 */
package com.dorvefen.jiaoyu.audio.service;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Reports from a PlayerAdapter to the service that owns it.
 */
public abstract class PlaybackInfoListener {

    public abstract void onPlaybackStateChange(PlaybackStateCompat state);

    public abstract void onPlaybackCompleted();
}
