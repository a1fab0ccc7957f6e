// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager: the playback
// engine behind GSYVideoManager (here always tv.danmaku.ijk.media.exo2.Exo2PlayerManager).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public interface IPlayerManager {

    /** Prepares url and starts it when ready; reports prepared / completed / error to manager. */
    void initVideoPlayer(Context context, String url, GSYVideoManager manager);

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();
}
