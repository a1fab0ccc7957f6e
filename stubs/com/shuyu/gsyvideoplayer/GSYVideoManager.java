// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the one playback shared
// by the player views (inline and full window). Playback is handed on to ExoPlayer through
// tv.danmaku.ijk.media.exo2.Exo2PlayerManager; the view that currently shows it (the listener) is
// told when it is prepared, completes or fails.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GSYVideoManager {
    /** tag of the full-window player view added to the activity's content */
    public static final String FULL_WINDOW_TAG = "gsy_full_window_player";

    private static GSYVideoManager videoManager;

    private IPlayerManager player;
    private GSYVideoPlayer listener;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Leaves the full-window player of the context's activity; false when there was none. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = findFullWindowPlayer(context);
        if (full == null) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }

    /** The full-window player shown in the context's activity, or null. */
    public static GSYVideoPlayer findFullWindowPlayer(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULL_WINDOW_TAG);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The playback engine, null while nothing was prepared. */
    public IPlayerManager getPlayer() {
        return player;
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }

    /** Drops any earlier playback and prepares url; it starts once ready. */
    public void prepare(Context context, String url) {
        releaseMediaPlayer();
        // This stub always uses ExoPlayer through Exo2PlayerManager, while the library takes the
        // engine from its PlayerFactory, which is IJK unless another is set.
        player = new Exo2PlayerManager();
        player.initVideoPlayer(context, url, this);
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Position of the playback in ms, 0 when nothing plays. */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /** Length of the playback in ms, 0 while unknown. */
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // ---- reported by the engine

    public void onPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void onAutoCompletion() {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    public void onError(Exception error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
