// Stand-in for GSYVideoPlayer's exo2 module, tv.danmaku.ijk.media.exo2.Exo2PlayerManager: the
// playback engine of GSYVideoManager, handed on to the served ExoPlayer 2.14 (SimpleExoPlayer).
// No surface is attached: playback state, position and duration come from ExoPlayer, no frame is
// shown.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
    private SimpleExoPlayer exoPlayer;
    private SeekParameters seekParameters;
    private boolean prepared;

    @Override
    public void initVideoPlayer(Context context, String url, final GSYVideoManager manager) {
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        if (seekParameters != null) {
            exoPlayer.setSeekParameters(seekParameters);
        }
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    manager.onPrepared();
                } else if (state == Player.STATE_ENDED) {
                    manager.onAutoCompletion();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                manager.onError(error);
            }
        });
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
    }

    /** How seeks snap to key frames. */
    public void setSeekParameter(SeekParameters seekParameters) {
        this.seekParameters = seekParameters;
        if (exoPlayer != null) {
            exoPlayer.setSeekParameters(seekParameters);
        }
    }

    @Override
    public void start() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (exoPlayer == null) {
            return 0;
        }
        long duration = exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
