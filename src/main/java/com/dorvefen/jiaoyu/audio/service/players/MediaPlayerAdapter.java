/*
 * Wraps one Android MediaPlayer that plays one URL at a time for a media session, and reports
 * every change to the listener as a PlaybackStateCompat. playFromMedia gets the URL from
 * MusicLibrary. playUrl builds and prepares a new player only when the URL changes or a reset is
 * pending, and the prepared callback seeks to the start position and then plays. The callbacks
 * share pendingReset, pendingSeekPosition, bufferedPosition and playerState with
 * updatePlaybackState, which reads them to build each report. Load failures and player errors
 * release the player, report PAUSED and post a MainEvent.
 */
package com.dorvefen.jiaoyu.audio.service.players;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.audio.service.PlaybackInfoListener;
import com.dorvefen.jiaoyu.audio.service.PlayerAdapter;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicLibrary;
import com.dorvefen.jiaoyu.event.MainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频播放器。
 */
public final class MediaPlayerAdapter extends PlayerAdapter {

    private final Context context;
    private MediaPlayer mediaPlayer;
    private String currentUrl;//待播放的url
    /**
     * Last state passed to updatePlaybackState; getAvailableActions reads it, and the buffering
     * and seek paths report it again unchanged.
     */
    private int playerState;//播放器的状态
    /**
     * Set by errors, failed loads and STOPPED reports; it makes playUrl rebuild the player even
     * for the same URL, and playUrl clears it once used.
     */
    private boolean pendingReset;
    private MediaMetadataCompat currentMetadata;
    private PlaybackInfoListener playbackListener;
    //如果在播放器未准备好（缓冲和缓存）时，调用了seek，这回导致seek失效。该变量用于保存这个生效的位置
    private int pendingSeekPosition = -1;
    private int bufferedPosition = 0;

    public MediaPlayerAdapter(Context context, PlaybackInfoListener listener) {
        super(context);
        this.context = context.getApplicationContext();
        this.playbackListener = listener;
    }

    /**
     * Builds a player and its listeners only when none exists; playUrl releases the old player
     * first, so each load gets a fresh one.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playbackListener.onPlaybackCompleted();
                }
            });

            //缓冲更新。
            //缓冲更新时，更改缓存的进度条
            mediaPlayer.setOnBufferingUpdateListener((mediaPlayer, percent) -> {
                // Buffered position is the duration scaled by percent, in the duration's unit:
                // "240000" at 25 percent gives 60000, sent by reporting the current state again.
                String duration = MusicLibrary.getDuration(currentMetadata.getDescription().getMediaId());
                int bufferingResDuration = Integer.parseInt(duration) * percent / 100;
                bufferedPosition = bufferingResDuration;
                updatePlaybackState(playerState);
            });

            //setOnErrorListener:异常/错误
            //mediaplayer内部异常或错误了
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // The player is dropped and pendingReset is set, so the next play of the same
                    // URL reloads it instead of only resuming.
                    releaseMediaPlayer();
                    pendingReset = true;
                    updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                    //发布：加载异常时，发送刷新通知出去
                    EventBus.getDefault().post(new MainEvent(3, 1));
                    //false:表示需要onCompletionListener监听回调
                    return false;
                }
            });
        }
    }

    //播放的倍速，开始播放时生效；新的播放器从选中的倍速开始
    private float speed = AppConfig.playSpeed;

    //设置播放的倍速
    public void setSpeed(float speed){
        // The rate is kept for every later start, and applied at once while playing (API 23 or
        // higher only).
        this.speed = speed;
        // When not playing, the rate is only stored; onPlay applies it right after start().
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            //倍速播放，安卓6.0才支持
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the speed is set: the player keeps its other playback settings.
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
        }
    }

    @Override
    public void playFromMedia(MediaMetadataCompat metadata, long seconds) {
        this.currentMetadata = metadata;
        // 直接播放的子类，实现这个
        if (metadata != null && metadata.getDescription() != null) {
            String mediaId = metadata.getDescription().getMediaId();
            // Set the dataSource only if it has changed.
            String url = MusicLibrary.getMediaUrl(mediaId);
            // An empty URL returns at once in playUrl, leaving the current player as it was.
            playUrl(url, seconds);
        }
    }

    @Override
    public MediaMetadataCompat getCurrentMedia() {
        return currentMetadata;
    }

    private void playUrl(String url, final long seconds) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: current "a.mp3" with a new "a.mp3" is unchanged, unless a stop or error set
        // pendingReset.
        boolean urlChanged = currentUrl == null || !url.equals(currentUrl);
        if (pendingReset) {
            urlChanged = true;
            pendingReset = false;
        }
        if (urlChanged) {
            releaseMediaPlayer();
            this.currentUrl = url;
            // Reported after release, so the position is 0 unless a seek is still pending.
            updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING);
            initMediaPlayer();
            try {
                // 播放路径,本地路径也可以
                mediaPlayer.setDataSource(context, Uri.parse(url));
                // 异步准备好，调用start()方法开始播放
                mediaPlayer.prepareAsync();
                // The requested start goes through seekTo while the player is not playing, so it
                // is kept as pendingSeekPosition and reported until PLAYING.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //准备完成后先跳到指定位置（报告的位置即为该位置），再播放
                        seekTo(seconds);
                        //准备播放
                        play();
                    }
                });
            } catch (final Exception e) {
                // A failure releases the player and marks a pending reset, so a later call with the
                // same URL reloads it.
                releaseMediaPlayer();
                pendingReset = true;
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                EventBus.getDefault().post(new MainEvent(3, 1));
                return;
            }
        } else {
            // Same URL and no reset: the loaded player resumes only if it is not already playing.
            if (!isPlaying()) {
                play();
            }
        }
    }

    @Override
    public void onStop() {
        // Reporting before release reads the position from the live player; the STOPPED report
        // also sets pendingReset.
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A null player makes isPlaying false and makes seekTo, setVolume, onPlay and onPause
            // do nothing.
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    protected void onPlay() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // The player now reports playing, so setSpeed applies the stored rate.
            setSpeed(speed);
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    private void updatePlaybackState(int state) {
        playerState = state;
        if (playerState == PlaybackStateCompat.STATE_STOPPED) {
            // 标记pending重置状态，下次播放时重新加载音频。
            pendingReset = true;
        }
        long reportPosition;
        // A pending seek target wins over the live position; the PLAYING report still carries it
        // and clears it afterwards.
        if (pendingSeekPosition >= 0) {
            reportPosition = pendingSeekPosition;
            if (playerState == PlaybackStateCompat.STATE_PLAYING) {
                pendingSeekPosition = -1;
            }
        } else if (mediaPlayer == null) {
            reportPosition = 0;
        } else {
            reportPosition = mediaPlayer.getCurrentPosition();
        }
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getAvailableActions());
        // The speed field is always 1.0f; SeekBarMediaController divides the remaining time by
        // this value.
        stateBuilder.setState(playerState, reportPosition, 1.0f, SystemClock.elapsedRealtime());
        stateBuilder.setBufferedPosition(bufferedPosition);
        playbackListener.onPlaybackStateChange(stateBuilder.build());
    }

    private long getAvailableActions() {
        // These four actions are offered in every state.
        long actions =
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        // Adds actions for the state: PLAYING adds stop, pause and seek; PAUSED adds play and
        // stop; any unlisted state offers play, pause, play-pause and stop.
        switch (playerState) {
            case PlaybackStateCompat.STATE_STOPPED:
                actions |= PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                actions |= PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_SEEK_TO;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                actions |= PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP;
                break;
            default:
                actions |= PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
        }
        return actions;
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            //未在播放时，记录待生效的位置
            if (!mediaPlayer.isPlaying()) {
                // Kept so that reports show the target until playback starts, even before the
                // player has prepared.
                pendingSeekPosition = (int) position;
            }
            mediaPlayer.seekTo((int) position);
            updatePlaybackState(playerState);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            // The same level is used for the left and right channels.
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setPlaybackSpeed(float rate) {
        // Subject to the same limits as setSpeed.
        setSpeed(rate);
    }
}
