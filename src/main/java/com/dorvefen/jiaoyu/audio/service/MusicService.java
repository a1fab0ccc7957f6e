/*
 * Runs playback in the background behind a media session. onCreate builds the session, publishes
 * its token and creates the player, whose reports come back through MediaPlayerListener; onDestroy
 * tears these down. Transport commands flow from the session into MediaSessionCallback, which
 * keeps the queue, its cursor and the prepared track, and calls the player. Player state flows the
 * other way: the listener saves the position, republishes the state on the session, and turns
 * track completion into a move along the queue. The EventBus subscription lets other parts of the
 * app pause playback or change its speed.
 */
package com.dorvefen.jiaoyu.audio.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicLibrary;
import com.dorvefen.jiaoyu.audio.service.players.MediaPlayerAdapter;
import com.dorvefen.jiaoyu.event.MusicEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the tracks of MusicLibrary through a MediaPlayerAdapter and exposes them as a
 * MediaSessionCompat. Clients browse the root to get the tracks and add them to the session queue;
 * a queue item's id is its place in the queue.
 */
public class MusicService extends MediaBrowserServiceCompat {

    private MediaSessionCompat session;
    private PlayerAdapter playback;
    private MediaSessionCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MusicService");
        callback = new MediaSessionCallback();
        session.setCallback(callback);
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Clients connect through this token, so the session must exist before it is published.
        setSessionToken(session.getSessionToken());
        playback = new MediaPlayerAdapter(this, new MediaPlayerListener());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the task away ends the service, and onDestroy then stops the player and releases
        // the session.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event can reach the player while it is being stopped.
        EventBus.getDefault().unregister(this);
        playback.stop();
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same root, whatever its package or uid.
        return new BrowserRoot(MusicLibrary.getRoot(), null);
    }

    /**
     * A client loading the tracks builds the queue anew from them, so the old queue is dropped.
     */
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // clearQueue also resets the cursor, the prepared track and the start position, and
        // publishes the empty queue.
        callback.clearQueue();
        result.sendResult(MusicLibrary.getMediaItems());
    }

    /**
     * Type 1 (the play-count timer ran out) pauses; type 2 sets the playback speed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicEvent(MusicEvent event) {
        // Any other type is ignored.
        if (event.type == 1) {
            playback.pause();
        } else if (event.type == 2) {
            playback.setPlaybackSpeed(event.speed);
        }
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        /**
         * Each item's id is its index at the time it was added. clearQueue is the only removal, so
         * ids always equal positions.
         */
        private final List<MediaSessionCompat.QueueItem> playlist = new ArrayList<>();
        private int queueIndex = -1;
        /**
         * Metadata of the item at queueIndex once it has been prepared; null means onPlay has to
         * prepare it first.
         */
        private MediaMetadataCompat preparedMedia;
        /**
         * Where the next load of a track starts: the last seek asked for, or the position the
         * player last reported.
         */
        private long startPosition;

        private void clearQueue() {
            playlist.clear();
            queueIndex = -1;
            preparedMedia = null;
            startPosition = 0;
            session.setQueue(playlist);
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            playlist.add(new MediaSessionCompat.QueueItem(description, playlist.size()));
            // The first item added moves the cursor from -1 to 0; later additions leave it where
            // it is.
            queueIndex = (queueIndex == -1) ? 0 : queueIndex;
            session.setQueue(playlist);
        }

        @Override
        public void onPrepare() {
            // With an empty queue, prepare does nothing.
            if (queueIndex < 0 || playlist.isEmpty()) {
                return;
            }
            String mediaId = playlist.get(queueIndex).getDescription().getMediaId();
            // Null when the library no longer holds this media id.
            preparedMedia = MusicLibrary.getMetadata(mediaId);
            session.setMetadata(preparedMedia);
            if (!session.isActive()) {
                session.setActive(true);
            }
        }

        @Override
        public void onPlay() {
            if (queueIndex < 0 || playlist.isEmpty()) {
                return;
            }
            // onPrepare also activates the session, so either branch leaves the session active
            // before playback starts.
            if (preparedMedia == null) {
                onPrepare();
            } else if (!session.isActive()) {
                session.setActive(true);
            }
            // After a pause this resumes from the last reported or sought position; after moveTo
            // the position is 0.
            playback.playFromMedia(preparedMedia, startPosition);
        }

        @Override
        public void onPause() {
            playback.pause();
        }

        @Override
        public void onStop() {
            playback.stop();
            // preparedMedia and startPosition are kept, so the next play reloads the same track
            // from the saved position.
            session.setActive(false);
        }

        @Override
        public void onSeekTo(long pos) {
            // The position is stored as well as sent to the player, so a seek made before playback
            // takes effect on the next playFromMedia.
            startPosition = pos;
            playback.seekTo(pos);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            // An id outside the queue is ignored; with 3 items, id 3 does nothing.
            if (id < 0 || id >= playlist.size()) {
                return;
            }
            moveTo((int) id);
        }

        /**
         * Clearing preparedMedia forces onPlay to prepare the new item, and a start position of 0
         * plays it from the beginning.
         */
        private void moveTo(int index) {
            queueIndex = index;
            preparedMedia = null;
            startPosition = 0;
            onPlay();
        }

        /**
         * At the end of a track the next one in the queue plays, unless the timer is set to stop
         * after the current one or this was the last one: then playback stops and the track would
         * start again from the beginning.
         */
        private void onCompleted() {
            // With 3 items and the cursor at 1, item 2 plays next. With the cursor at 2, 2 + 1 is
            // not below 3, so playback stops.
            if (!AppConfig.timerPlaySelf && queueIndex + 1 < playlist.size()) {
                moveTo(queueIndex + 1);
            } else {
                playback.stop();
                startPosition = 0;
            }
        }
    }

    private class MediaPlayerListener extends PlaybackInfoListener {
        @Override
        public void onPlaybackStateChange(PlaybackStateCompat state) {
            // This writes the callback's field directly, so every report moves the resume point. A
            // later report overwrites an earlier seek value with the player's own position.
            callback.startPosition = state.getPosition();
            session.setPlaybackState(state);
        }

        @Override
        public void onPlaybackCompleted() {
            callback.onCompleted();
        }
    }
}
