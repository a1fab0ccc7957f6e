/*
 * Shows an audio player panel that drives playback in MusicService through a media browser
 * connection and records listening positions through PlayRecordHelper. connect() binds a
 * MediaBrowserConnection, which hands the MediaControllerCompat to the seek bar and queues the
 * loaded children. MediaBrowserListener feeds state and track changes back into this view's own
 * MediaStateLister methods. The seek bar reports time back through onTimeUpdate and
 * onDurationChanged, which keep currPosition and the duration tag up to date for seeking, pausing
 * and recording. setData must supply musicList before track changes can be matched, and reset
 * tears everything down so that connect can start over.
 */
package com.dorvefen.jiaoyu.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.audio.callback.MediaStateLister;
import com.dorvefen.jiaoyu.audio.client.MediaBrowserHelper;
import com.dorvefen.jiaoyu.audio.service.MusicService;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicLibrary;
import com.dorvefen.jiaoyu.audio.ui.MediaSeekBar;
import com.dorvefen.jiaoyu.audio.ui.SeekBarMediaController;
import com.dorvefen.jiaoyu.audio.util.AudioTimeFomat;
import com.dorvefen.jiaoyu.call.OnCanPlayListener;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.service.record.PlayRecordHelper;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.widget.listener.MediaUiControlLister;
import com.dorvefen.jiaoyu.widget.listener.PlaybackProgressListener;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own UpdateTimeLister and MediaStateLister, so the inner connection and callback
 * classes report back into this instance.
 */
public class AudioPlayView extends LinearLayout implements View.OnClickListener, SeekBarMediaController.UpdateTimeLister, MediaStateLister {
    private MediaSeekBar seekBar;
    private View rootView;
    private Context context;
    private ImageView rotateImage;
    private TextView currTimeText;
    private TextView totalTimeText;
    private ObjectAnimator rotateAnimator;
    private RelativeLayout quickGoLayout;
    private RelativeLayout quickBackLayout;
    private RelativeLayout downloadLayout;
    private RelativeLayout listLayout;
    private RelativeLayout timeLayout;
    private RelativeLayout speedLayout;
    private TextView timerText;
    private TextView speedText;
    private ImageView playButton;

    /**
     * Null until connect() and again after reset(); isBrowserConnected() checks it before
     * transport calls.
     */
    private MediaBrowserHelper mediaBrowserHelper;
    /**
     * Mirrors the last PlaybackStateCompat and is true only in STATE_PLAYING.
     */
    private boolean playing;
    /**
     * Last reported playback position in milliseconds, taken from onTimeUpdate. It is the base for
     * the 15-second skips and the position saved on pause, stop and track change.
     */
    private long currPosition;

    private List<MusicDataEntity> musicList = new ArrayList<>();
    private MediaUiControlLister uiControlListener;
    private PlaybackProgressListener doingController;
    /**
     * Stays -1 until the first state arrives and again after reset; otherwise it holds a
     * PlaybackStateCompat state code.
     */
    private int playState = -1;
    private OnCanPlayListener canPlayListener;
    /**
     * These three are set by setMusicData and sent with every MainEvent that play and pause post;
     * findId also selects the resume position in getCurrentLookLength.
     */
    private int musicType = 1;
    private String musicUrl = "";
    private String findId = "";

    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registration also happens in onAttachedToWindow; the isRegistered guard avoids EventBus
        // rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated without a parent, so addView supplies default LinearLayout.LayoutParams, which
        // makes the cast below valid; the width is then forced to the full screen width.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_audio_widget, null);
        this.addView(rootView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        rootView.setLayoutParams(params);
        initViews(rootView);

        // Makes one full turn every 5 s at constant speed and repeats without end; play starts it,
        // pause pauses it and reset cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation", 0, 360);
        rotateAnimator.setDuration(5000);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimator.setInterpolator(lin);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    private void initViews(View view) {
        seekBar = view.findViewById(R.id.seekBar);
        rotateImage = view.findViewById(R.id.imv_rotate);
        playButton = view.findViewById(R.id.iv_play);
        currTimeText = view.findViewById(R.id.curr_time);
        totalTimeText = view.findViewById(R.id.total_time);
        downloadLayout = view.findViewById(R.id.rl_audio_down);
        downloadLayout.setOnClickListener(this);
        listLayout = view.findViewById(R.id.rl_audio_list);
        listLayout.setOnClickListener(this);
        quickBackLayout = view.findViewById(R.id.rl_quickly_back);
        quickGoLayout = view.findViewById(R.id.rl_quickly_go);
        // Looked up on this view rather than on view; that works because rootView has already been
        // added as a child.
        timeLayout = findViewById(R.id.rl_audio_time);
        speedLayout = findViewById(R.id.rl_audio_speed);
        speedText = findViewById(R.id.tv_audio_speed);
        speedLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        quickBackLayout.setOnClickListener(this);
        quickGoLayout.setOnClickListener(this);

        timeLayout.setOnClickListener(this);
        timerText = findViewById(R.id.tv_timertext);


        seekBar.setOnSeekBarDragEndListener(new MediaSeekBar.OnSeekBarDragEndListener() {
            @Override
            public void onDragEnd(int progress) {
                // A drag end is recorded only after a position has been reported, so a drag made
                // before playback starts, or after reset, saves nothing.
                if (currPosition != 0) {
                    //记录播放记录
                    PlayRecordHelper.getInstance().setPosition(currPosition);
                    PlayRecordHelper.getInstance().record(1, progress);
                }
            }
        });
    }

    /**
     * Stores the track info for later MainEvent posts and points the playback record at find_id
     * before anything plays.
     */
    public void setMusicData(int type, String url, String find_id) {
        musicType = type;
        musicUrl = url;
        findId = find_id;
        GlideUtils.loadImage(BaseApplication.getInstance(), rotateImage, url, R.drawable.gray_head_icon);
        PlayRecordHelper.getInstance().setRecordId(1, find_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // The local play service is stopped before the playability check, so it is stopped
                // even when the click is then refused.
                AppUtil.stopLocalPlayService();
                if (canPlayListener != null && !canPlayListener.isPlayable()) {
                    return;
                }
                togglePlayPause();
                break;
            case R.id.rl_quickly_back:
                // Steps back 15 000 ms, clamped at 0: from 10 000 it seeks to 0, and from 40 000
                // it seeks to 25 000.
                long backPosition = currPosition - 15 * 1000;
                if (backPosition < 0) {
                    seekTo(0);
                } else {
                    seekTo(backPosition);
                }
                break;
            case R.id.rl_quickly_go:
                // Steps forward 15 000 ms, clamped to the duration kept in the total-time tag.
                // Until onDurationChanged has set that tag, the limit is 0, so the button seeks to
                // 0.
                long goPosition = currPosition + 15 * 1000;
                long totalDuration = 0;
                if (totalTimeText.getTag() != null) {
                    totalDuration = (long) totalTimeText.getTag();
                }
                if (goPosition > totalDuration) {
                    seekTo(totalDuration);
                } else {
                    seekTo(goPosition);
                }
                break;
            case R.id.rl_audio_down:
                // Download is refused under the same playability check as play.
                if (canPlayListener != null && !canPlayListener.isPlayable()) {
                    return;
                }
                if (uiControlListener != null) {
                    uiControlListener.onDownloadClick();
                }
                break;

            case R.id.rl_audio_list:
                if (uiControlListener != null) {
                    uiControlListener.onListClick();
                }
                break;
            case R.id.rl_audio_time:
                if (uiControlListener != null) {
                    uiControlListener.onTimerClick();
                }
                break;
            case R.id.rl_audio_speed:
                if (uiControlListener != null) {
                    uiControlListener.onSpeedClick();
                }
                break;
            default:
        }
    }

    private void togglePlayPause() {
        // Clicks are dropped while the session is connecting, so no play or pause is sent on top
        // of a connection still pending.
        if (playState == PlaybackStateCompat.STATE_CONNECTING) {
            return;
        }
        if (playing) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Position in milliseconds at which onProgress was last sent; it limits progress reports to
     * about one per second.
     */
    private int lastReportTime;

    /**
     * 更新播放时间
     *
     * @param currTime 当前时间
     */
    @Override
    public void onTimeUpdate(int currTime) {
        // If the last report lies more than 2 s ahead of the previous position, as after seeking
        // back, the throttle restarts here. For example, lastReportTime 10 000, currPosition 7 000
        // and currTime 7 200 set lastReportTime to 7 200, so nothing is sent until 8 201.
        if (lastReportTime - 2000 > currPosition) {
            lastReportTime = currTime;
        }
        // Reports only when more than 1 000 ms have passed: with the last report at 5 000, a time
        // of 6 001 reports but 6 000 does not.
        if (currTime - lastReportTime > 1000) {
            if (doingController != null) {
                doingController.onProgress(currTime);
            }
            lastReportTime = currTime;
        }
        // Updated after the checks, so the rewind test above compares against the position from
        // the previous update.
        currPosition = currTime;

        currTimeText.setText(AudioTimeFomat.formatTime(Long.valueOf(Long.parseLong(currTime + ""))));
    }

    @Override
    public void onDurationChanged(long duration) {
        totalTimeText.setText(AudioTimeFomat.formatTime(duration));
        // The duration is also kept as a boxed Long in the view tag, which the forward-skip button
        // reads back.
        totalTimeText.setTag(duration);
        PlayRecordHelper.getInstance().setDuration(duration);
    }

    @Override
    public void onBufferUpdate(int buffPosition, int buffPercent) {

    }

    @Override
    public void onStateChanged(int state) {
        // The stored state lets togglePlayPause ignore clicks while the session is connecting.
        playState = state;
        if (uiControlListener != null) {
            uiControlListener.onPlayStateChanged(state);
        }
    }

    @Override
    public void onMediaChanged(String mediaId) {
        // A new track restarts the progress throttle from 0.
        lastReportTime = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        // Runs on the main thread; only the stopOtherAudio flag pauses this player.
        if (event.getEventFlag().equals("stopOtherAudio")) {
            pause();
        }
    }

    public void setCanDownLoad(boolean canDownLoad) {
        downloadLayout.setVisibility(canDownLoad ? VISIBLE : GONE);
    }

    public void setData(List<MusicDataEntity> list) {
        // Keeps the caller's list object itself, so reset() clearing musicList also empties that
        // list.
        musicList = list;
        MusicLibrary.setMusicList(list);
    }

    public boolean getDataNull() {
        if (AppUtil.isListEmpty(musicList)) {
            return true;
        }
        return false;
    }

    public void connect() {
        // Any earlier playback and connection are stopped first, and the controller callback is
        // registered before onStart opens the new connection.
        stopPlayback();
        if (mediaBrowserHelper != null) {
            mediaBrowserHelper.onStop();
        }
        mediaBrowserHelper = new MediaBrowserConnection(context, this);
        mediaBrowserHelper.registerCallback(new MediaBrowserListener(this));
        mediaBrowserHelper.onStart();
    }

    public void release() {
        // Keeps mediaBrowserHelper and the other state; reset calls this and then clears them.
        stopPlayback();
        if (null != seekBar) {
            seekBar.disconnectController();
        }
        if (mediaBrowserHelper != null) {
            mediaBrowserHelper.onStop();
        }
    }

    public void setMediaUiControlLister(MediaUiControlLister mediaUiControlLister) {
        this.uiControlListener = mediaUiControlLister;
    }

    public void setPlaybackProgressListener(PlaybackProgressListener playbackProgressListener) {
        this.doingController = playbackProgressListener;
    }

    /**
     * Binds to MusicService; the UpdateTimeLister it carries is this view, passed in by connect.
     */
    private class MediaBrowserConnection extends MediaBrowserHelper {
        private SeekBarMediaController.UpdateTimeLister lister;

        private MediaBrowserConnection(Context context, SeekBarMediaController.UpdateTimeLister lister) {
            super(context, MusicService.class);
            this.lister = lister;
        }

        @Override
        protected void onConnected(@NonNull MediaControllerCompat mediaController) {
            // Once connected, the seek bar gets the controller and this view, so it can report
            // time and duration back here.
            seekBar.setMediaController(mediaController, lister);
        }

        @Override
        protected void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);
            // Appends each loaded child to the session queue in the order received, then prepares
            // playback without starting it.
            final MediaControllerCompat mediaController = getMediaController();
            for (MediaBrowserCompat.MediaItem mediaItem : children) {
                mediaController.addQueueItem(mediaItem.getDescription());
            }
            mediaController.getTransportControls().prepare();
        }
    }

    /**
     * Receives controller callbacks and passes states and media ids to the MediaStateLister it was
     * built with, which is this view.
     */
    private class MediaBrowserListener extends MediaControllerCompat.Callback {
        private MediaStateLister stateListener;

        private MediaBrowserListener(MediaStateLister lister) {
            stateListener = lister;
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // A null state counts as not playing and is reported as -1, the same value playState
            // starts with.
            playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            stateListener.onStateChanged(state != null ? state.getState() : -1);
            playButton.setSelected(playing);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Null metadata is ignored entirely, with no position saved.
            if (metadata == null) {
                return;
            } else {
                // The finished track's record ends where it was played to, even when the change
                // is intercepted below.
                PlayRecordHelper.getInstance().setPosition(currPosition);
            }
            // The intercept flag is one-shot: it is cleared after swallowing a single change, so
            // the next change is handled normally. onMediaChanged is skipped here, so the progress
            // throttle is not reset either.
            if (AppConfig.interceptMediaChange) {
                if (uiControlListener != null) {
                    uiControlListener.onMediaChangeIntercepted();
                }
                AppConfig.interceptMediaChange = false;
                return;
            }
            String currentId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            // Resets the throttle through this view's onMediaChanged before the listener check, so
            // it happens even with no uiControlListener.
            stateListener.onMediaChanged(currentId);
            if (uiControlListener != null) {
                if (musicList == null || musicList.size() <= 0) {
                    return;
                }
                // The first entry whose media id matches wins, and the player seeks to its
                // lookLength on the new track.
                for (MusicDataEntity music : musicList) {
                    if (music.getMediaId().equals(currentId)) {
                        // The record goes on under the lesson now playing.
                        PlayRecordHelper.getInstance().setRecordId(1, music.getFindId());
                        uiControlListener.onMusicChanged(music.getType(), music.getFindId());
                        seekTo(music.lookLength);
                        break;
                    }
                }
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            super.onQueueChanged(queue);
        }
    }

    public void play() {
        // The transport play and the animation start only when not already playing and connected.
        // The progress callback, the record and the MainEvent are sent on every call.
        if (!playing) {
            if (isBrowserConnected()) {
                mediaBrowserHelper.getTransportControls().play();
                rotateAnimator.start();
            }
        }
        if (doingController != null) {
            doingController.onPlay(currPosition);
        }
        // With no position yet, falls back to the saved lookLength of the entry for findId, or 0
        // if none matches; that value is what gets recorded.
        if (currPosition <= 0) {
            currPosition = getCurrentLookLength();
        }
        PlayRecordHelper.getInstance().record(1, currPosition);
        EventBus.getDefault().post(new MainEvent(1, 1, musicType, musicUrl, findId));
    }

    public void stopPlayback() {
        // The position is saved only while connected; the listener gets onStop either way.
        if (isBrowserConnected()) {
            mediaBrowserHelper.getTransportControls().stop();
            PlayRecordHelper.getInstance().setPosition(currPosition);
        }
        if (doingController != null) {
            doingController.onStop(currPosition);
        }
    }

    public void pause() {
        // The MainEvent is posted first and on every call, even when nothing is playing; play
        // posts the same event with first argument 1, and this one uses 2.
        EventBus.getDefault().post(new MainEvent(2, 1, musicType, musicUrl, findId));
        if (playing) {
            if (isBrowserConnected()) {
                mediaBrowserHelper.getTransportControls().pause();
                rotateAnimator.pause();

                //记录播放记录
                PlayRecordHelper.getInstance().setPosition(currPosition);
            }
        }
        // The current position goes to the progress listener even when no pause was sent.
        if (doingController != null) {
            doingController.onProgress(currPosition);
        }

    }

    /**
     * Does nothing before connect or after reset.
     */
    public void seekTo(long point) {
        if (isBrowserConnected()) {
            mediaBrowserHelper.getTransportControls().seekTo(point);
        }
    }

    /**
     * Turns a list position into the index sent to skipToQueueItem, using firstInIndex, the first
     * later entry that shares item 0's findId. The search starts at position 1, so a match only at
     * 0, or no match, returns without skipping. With items 0 and 3 sharing a findId, firstInIndex
     * becomes 2: position 2 gives index 2, position 3 gives 0, and position 4 gives 3. With no
     * such entry, firstInIndex is -2 and position i gives i - 1.
     */
    public void playMediaAt(String mediaId, int seekPosition) {
        int index = -1;
        for (int i = 1; i < musicList.size(); i++) {
            if (musicList.get(i).getMediaId().equals(mediaId)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        int firstInIndex = -1;
        for (int i = 1; i < musicList.size(); i++) {
            if (musicList.get(i).getFindId().equals(musicList.get(0).getFindId())) {
                firstInIndex = i;
                break;
            }
        }
        firstInIndex -= 1;
        if (firstInIndex >= --index) {
            if (index + 1 > firstInIndex) {
                index = 0;
            } else {
                index = index + 1;
            }
        }
        if (isBrowserConnected()) {
            // The seek is sent after the skip, so it goes to the new track, not the one being left.
            mediaBrowserHelper.getTransportControls().skipToQueueItem(index);
            mediaBrowserHelper.getTransportControls().seekTo(seekPosition);
        }
    }

    public void setTimerText(String time) {
        if (timerText != null) {
            timerText.setText(time);
        }
    }

    public void setSpeedText(String speed) {
        if (speedText != null) {
            speedText.setText(speed);
        }
    }

    public void setAudiolistVisible() {
        listLayout.setVisibility(VISIBLE);
    }

    private boolean isBrowserConnected() {
        // Connected here means a helper exists and returns transport controls; play, pause,
        // stopPlayback, seekTo and playMediaAt all check this first.
        return (mediaBrowserHelper != null && mediaBrowserHelper.getTransportControls() != null);
    }

    public int getCurrState() {
        return playState;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when a detached view is attached once more; the constructor's
        // registration covers the first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so a detached view gets no stopOtherAudio events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns the saved lookLength of the first entry whose findId matches the current findId, or
     * 0 if none does.
     */
    private long getCurrentLookLength() {
        for (MusicDataEntity musicNow : musicList) {
            if (musicNow.getFindId().equals(findId)) {
                return musicNow.lookLength;
            }
        }
        return 0;
    }

    /**
     * Order matters: the seek and pause go out while mediaBrowserHelper is still set, release
     * stops the connection, and only then is the helper dropped. onTimeUpdate(0) runs after
     * doingController is nulled and with lastReportTime at 0, so it only resets the time text.
     */
    public void reset() {
        lastReportTime = 0;
        currPosition = 0;
        seekTo(currPosition);
        pause();
        release();
        playing = false;
        mediaBrowserHelper = null;
        doingController = null;
        playState = -1;
        musicList.clear();
        onTimeUpdate(0);
        rotateAnimator.cancel();
        playButton.setSelected(playing);
    }

    public void setOnCanPlayListener(OnCanPlayListener canPlayListener) {
        this.canPlayListener = canPlayListener;
    }
}
