/*
 * Keeps a client-side link to the playback service and fans session events out to any number of
 * listeners. onStart builds the browser and connects. When the connection arrives, the inner
 * connection callback creates the controller, registers the one shared controller callback,
 * replays the current metadata and state, calls the onConnected hook and subscribes to the root.
 * ControllerCallback loops over callbackList, so every listener hears each change. onStop drops
 * both the controller and the browser so that a later onStart can connect again, while the
 * listener list survives it.
 */
package com.dorvefen.jiaoyu.audio.client;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects a MediaBrowserCompat to a MediaBrowserServiceCompat, builds the MediaControllerCompat
 * for its session, loads the root's children and passes the controller's callbacks on to every
 * registered callback. onStart connects, onStop disconnects.
 */
public class MediaBrowserHelper {

    private final Context context;
    private final Class<? extends MediaBrowserServiceCompat> serviceClass;

    /**
     * Nothing in this class removes a listener, and a listener added twice is called twice.
     */
    private final List<MediaControllerCompat.Callback> callbackList = new ArrayList<>();

    private final BrowserConnectionCallback connectionCallback = new BrowserConnectionCallback();
    private final ControllerCallback controllerCallback = new ControllerCallback();
    private final BrowserSubscriptionCallback subscriptionCallback = new BrowserSubscriptionCallback();

    /**
     * Non-null from onStart until onStop; this is what keeps onStart from connecting twice.
     */
    private MediaBrowserCompat mediaBrowser;
    /**
     * Set only when the connection arrives and cleared in onStop, so null means not connected yet
     * or already stopped.
     */
    private MediaControllerCompat mediaController;

    public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void onStart() {
        // A second onStart while a browser exists does nothing, so onStop must run before the
        // helper can reconnect.
        if (mediaBrowser == null) {
            mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass), connectionCallback, null);
            mediaBrowser.connect();
        }
    }

    public void onStop() {
        if (mediaController != null) {
            // The controller callback is unregistered before the disconnect, so listeners stop
            // hearing a session the helper no longer follows.
            mediaController.unregisterCallback(controllerCallback);
            mediaController = null;
        }
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
            mediaBrowser = null;
        }
    }

    /**
     * Called once the controller for the service's session exists.
     */
    protected void onConnected(@NonNull MediaControllerCompat mediaController) {
    }

    /**
     * Called with the children of the service's root once they are loaded.
     */
    protected void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
    }

    @NonNull
    protected final MediaControllerCompat getMediaController() {
        // Unlike getTransportControls, this throws instead of returning null, so subclasses may
        // call it only after onConnected.
        if (mediaController == null) {
            throw new IllegalStateException("MediaController is null!");
        }
        return mediaController;
    }

    /**
     * Null until the browser has connected and the controller exists.
     */
    public MediaControllerCompat.TransportControls getTransportControls() {
        if (mediaController == null) {
            return null;
        }
        return mediaController.getTransportControls();
    }

    /**
     * A callback registered after the connection is told the current metadata and state at once.
     */
    public void registerCallback(MediaControllerCompat.Callback callback) {
        // A null callback is ignored, so the fan-out loop never meets one.
        if (callback == null) {
            return;
        }
        callbackList.add(callback);
        // Before the connection nothing is replayed here; the listener receives the values later,
        // through the replay in the connection callback.
        if (mediaController != null) {
            MediaMetadataCompat metadata = mediaController.getMetadata();
            if (metadata != null) {
                callback.onMetadataChanged(metadata);
            }
            PlaybackStateCompat playbackState = mediaController.getPlaybackState();
            if (playbackState != null) {
                callback.onPlaybackStateChanged(playbackState);
            }
        }
    }

    private class BrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            // The session token exists only once the browser has connected, which is why the
            // controller is built here and not in onStart.
            mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            mediaController.registerCallback(controllerCallback);
            // Brings the registered callbacks up to date with the session.
            controllerCallback.onMetadataChanged(mediaController.getMetadata());
            // Unlike registerCallback, this replay passes null metadata or state on unchanged.
            controllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
            // The hook runs after the listeners are brought up to date, so a subclass sees them
            // current.
            MediaBrowserHelper.this.onConnected(mediaController);
            // Subscribing makes the service load the root's children, and MusicService rebuilds
            // its queue on every such load.
            mediaBrowser.subscribe(mediaBrowser.getRoot(), subscriptionCallback);
        }
    }

    private class BrowserSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
        @Override
        public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
            MediaBrowserHelper.this.onChildrenLoaded(parentId, children);
        }
    }

    /**
     * The only callback ever registered on the controller; new listeners join callbackList instead
     * of registering here.
     */
    private class ControllerCallback extends MediaControllerCompat.Callback {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            for (MediaControllerCompat.Callback callback : callbackList) {
                callback.onMetadataChanged(metadata);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            for (MediaControllerCompat.Callback callback : callbackList) {
                callback.onPlaybackStateChanged(state);
            }
        }
    }
}
