/*
 * Wraps a concrete player in the system's audio rules. The final play, pause and stop methods
 * request or give up audio focus and register or unregister the unplug receiver before calling the
 * subclass hooks. AudioFocusHelper reacts to focus changes by calling these same methods.
 * playOnAudioFocus carries the intent to resume across a transient loss, and it is shared between
 * the outer methods and the helper.
 */
package com.dorvefen.jiaoyu.audio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.NonNull;

/**
 * Base of a player: play, pause and stop go through here so that audio focus is held while
 * playing and a headphone unplug pauses playback. Subclasses do the playing.
 */
public abstract class PlayerAdapter {

    /**
     * Volume used while another app may duck this one; full volume is restored when focus returns.
     */
    private static final float VOLUME_DUCK = 0.2f;
    private static final float VOLUME_NORMAL = 1.0f;

    private final Context applicationContext;
    private final AudioManager audioManager;
    private final AudioFocusHelper audioFocusHelper = new AudioFocusHelper();
    /**
     * Set when a transient focus loss paused playback, so that regaining focus resumes it.
     */
    private boolean playOnAudioFocus = false;

    /**
     * Ensures registration and unregistration each happen once. Unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    private boolean noisyReceiverRegistered = false;
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver pauses only while playing, so an unplug while paused changes nothing.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && isPlaying()) {
                pause();
            }
        }
    };

    public PlayerAdapter(@NonNull Context context) {
        // The receiver is registered on the application context, which outlives the service.
        applicationContext = context.getApplicationContext();
        audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public abstract void playFromMedia(MediaMetadataCompat metadata, long seconds);

    public abstract MediaMetadataCompat getCurrentMedia();

    public abstract boolean isPlaying();

    public final void play() {
        // When focus is refused, nothing plays and no receiver is registered.
        if (audioFocusHelper.requestAudioFocus()) {
            registerNoisyReceiver();
            onPlay();
        }
    }

    protected abstract void onPlay();

    public final void pause() {
        // During a transient loss focus is kept, so the later AUDIOFOCUS_GAIN still reaches this
        // listener and can resume playback.
        if (!playOnAudioFocus) {
            audioFocusHelper.abandonAudioFocus();
        }
        unregisterNoisyReceiver();
        onPause();
    }

    protected abstract void onPause();

    public final void stop() {
        // Unlike pause, stop always gives up focus.
        audioFocusHelper.abandonAudioFocus();
        unregisterNoisyReceiver();
        onStop();
    }

    protected abstract void onStop();

    public abstract void seekTo(long position);

    public abstract void setVolume(float volume);

    public abstract void setPlaybackSpeed(float rate);

    private void registerNoisyReceiver() {
        if (!noisyReceiverRegistered) {
            applicationContext.registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            noisyReceiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (noisyReceiverRegistered) {
            applicationContext.unregisterReceiver(noisyReceiver);
            noisyReceiverRegistered = false;
        }
    }

    private final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

        private boolean requestAudioFocus() {
            // Uses the stream-based request, which identifies this listener for the later abandon
            // call.
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        private void abandonAudioFocus() {
            audioManager.abandonAudioFocus(this);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Resumes only if a transient loss caused the pause; otherwise it restores
                    // full volume after ducking. The flag is cleared in either case.
                    if (playOnAudioFocus && !isPlaying()) {
                        play();
                    } else if (isPlaying()) {
                        setVolume(VOLUME_NORMAL);
                    }
                    playOnAudioFocus = false;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    setVolume(VOLUME_DUCK);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        // The flag is set before pause, so pause keeps focus.
                        playOnAudioFocus = true;
                        pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(this);
                    // Clearing the flag means a later gain will not resume playback.
                    playOnAudioFocus = false;
                    stop();
                    break;
            }
        }
    }
}
