/*
 * Audio player panel that connects to MusicService through a MediaBrowserHelper subclass and
 * drives playback through its transport controls. MediaBrowserListener feeds state and metadata
 * back into the shared fields playing, playbackState and lastMediaId. The seek bar reports time
 * through onTimeUpdate into currentPosition. Listening is logged to the PlayRecordHelper singleton
 * under type 1: setMusicData begins a record, play2 starts a span, and pause2, stop2 and seek-bar
 * drags end one. The expected order is setData and setMusicData, then initPlayer. Transport calls
 * are skipped while isPlayerReady is false, that is, before initPlayer or after reset.
 */
package com.dorvefen.reader.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.dorvefen.reader.R;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.audio.callback.MediaStateLister;
import com.dorvefen.reader.audio.client.MediaBrowserHelper;
import com.dorvefen.reader.audio.service.MusicService;
import com.dorvefen.reader.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.reader.audio.service.contentcatalogs.MusicLibrary;
import com.dorvefen.reader.audio.ui.MediaSeekBar;
import com.dorvefen.reader.audio.ui.SeekBarMediaController;
import com.dorvefen.reader.audio.util.AudioTimeFomat;
import com.dorvefen.reader.call.OnRequest4VipStatusEndListener;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.dialog.JoinVipDialog;
import com.dorvefen.reader.event.MainEvent;
import com.dorvefen.reader.service.record.PlayRecordHelper;
import com.dorvefen.reader.utils.AppUtil;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.player.listener.MediaUiControlLister;
import com.galsatra.player.listener.MidiaDoingControllster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayView extends LinearLayout implements View.OnClickListener, MediaStateLister, SeekBarMediaController.UpdateTimeLister {

    private Context context;
    private View rootView;
    private MediaSeekBar seekBar;
    private ImageView rotateImage, playButton;
    private TextView currentTimeText, totalTimeText;
    private RelativeLayout downButton, listButton, backButton, forwardButton, speedButton, timeButton;
    private long currentPosition;
    private MediaBrowserHelper mediaBrowser;
    private String lastMediaId;
    private List<MusicDataEntity> musicList = new ArrayList<>();
    private ObjectAnimator rotateAnimator;
    private int playbackState = -1;
    private boolean playing;
    private int mediaType = 1;
    private String coverUrl = "";
    private String mediaId = "";
    private MediaUiControlLister uiControlListener;
    private MidiaDoingControllster doingController;
    private int tryType = -1;
    private TextView timerText, speedText;
    // 音频播放view
    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated without a parent and then added to this view. addView therefore
        // gives it default LinearLayout params, which makes the cast below valid.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_audio_widget, null);
        addView(rootView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // The panel width is taken from ScreenUtil.a rather than from the layout file.
        params.width = ScreenUtil.a(context);
        rootView.setLayoutParams(params);
        bindViews(rootView);
        // The cover turns one full circle every 5000 ms at constant speed and restarts forever.
        // play2 starts it, pause2 pauses it and reset cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * 綁定頁面
     */
    private void bindViews(View view) {
        seekBar = (MediaSeekBar) view.findViewById(R.id.seekBar);
        rotateImage = (ImageView) view.findViewById(R.id.imv_rotate);
        playButton = (ImageView) view.findViewById(R.id.iv_play);
        currentTimeText = (TextView) view.findViewById(R.id.curr_time);
        totalTimeText = (TextView) view.findViewById(R.id.total_time);
        downButton = (RelativeLayout) view.findViewById(R.id.rl_audio_down);
        downButton.setOnClickListener(this);
        listButton = (RelativeLayout) view.findViewById(R.id.rl_audio_list);
        listButton.setOnClickListener(this);
        backButton = (RelativeLayout) view.findViewById(R.id.rl_quickly_back);
        forwardButton = (RelativeLayout) view.findViewById(R.id.rl_quickly_go);
        // These views are looked up on this view rather than on the inflated root. The lookup
        // still finds them because the root has already been added as a child.
        timeButton = (RelativeLayout) findViewById(R.id.rl_audio_time);
        speedButton = (RelativeLayout) findViewById(R.id.rl_audio_speed);
        speedText = (TextView) findViewById(R.id.tv_audio_speed);
        speedButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        timeButton.setOnClickListener(this);
        timerText = (TextView) findViewById(R.id.tv_timertext);

        //拖动监听
        seekBar.setOnSeekBarDragEndListener(new MediaSeekBar.OnSeekBarDragEndListener() {
            @Override
            public void onDragEnd(int progress) {
                // currentPosition stays 0 until the first time update, so a drag before playback
                // has reported any time records nothing. Otherwise the open span is closed at the
                // last known position and a new one starts at the dropped progress.
                if (currentPosition != 0) {
                    PlayRecordHelper.getInstance().endRecord(currentPosition);
                    PlayRecordHelper.getInstance().setAvTypeAndStart(1, progress);
                }
            }
        });
    }

    // 设置当前播放音频列表必要参数
    public void setMusicData(int mediaType, String coverUrl, String mediaId) {
        this.mediaType = mediaType;//播放媒体声音类型
        this.coverUrl = coverUrl;
        this.mediaId = mediaId;
        // The cover loads with a placeholder drawable. The record for mediaId begins here, before
        // any play2 call starts a span in it.
        GlideUtils.loadImage(App.getAppContext(), rotateImage, coverUrl, R.drawable.gray_head_icon);
        PlayRecordHelper.getInstance().beginRecord(1, mediaId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Play and download are the only actions gated by checkVipPermission. A false
                // result ends the click with nothing done.
                if (!checkVipPermission()) {
                    return;
                }
                togglePlayPause();
                break;
            case R.id.rl_quickly_back:
                // Rewind is 15 s, clamped at 0. For example, at 9000 ms the target is -6000, so
                // the seek goes to 0.
                long l = currentPosition - 15 * 1000;
                if (l < 0) {
                    seekTo2(0);
                } else {
                    seekTo2(l);
                }
                break;
            case R.id.rl_quickly_go:
                l = currentPosition + 15 * 1000;
                long duration = 0;
                // The tag holds the Long stored by onDurationUpdate. Forward jumps are clamped to
                // it; for example, at 50000 of 60000 the target 65000 becomes 60000.
                if (totalTimeText.getTag() != null) {
                    duration = (long) totalTimeText.getTag();
                }
                if (l > duration) {
                    seekTo2(duration);
                } else {
                    seekTo2(l);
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
            case R.id.rl_audio_down:
                if (!checkVipPermission()) {
                    return;
                }
                if (uiControlListener != null) {
                    uiControlListener.onDownloadClick();
                }
                break;
        }
    }


    private void togglePlayPause() {
        // Clicks are ignored while the session is still connecting. Otherwise the playing flag,
        // set by onPlaybackStateChanged, decides between pause and play.
        if (playbackState == PlaybackStateCompat.STATE_CONNECTING) {
            return;
        }
        boolean toPlay = playing;
        if (toPlay == true) {
            pause2();
        } else {
            play2();
        }
    }

    @Override
    public void onTimeUpdate(int position) {
        // A backward seek is detected when the previous position has fallen more than 2000 ms
        // behind the last report, and the baseline then restarts at the new position. For example,
        // a report at 30000 followed by a tick at 5000 gives 28000 > 5000.
        if (lastReportedProgress - 2000 > currentPosition) {
            lastReportedProgress = position;
        }

        // Throttles position reports to the doing controller. A report is sent only after more
        // than 1000 ms of progress since the last one, so with a baseline of 5200 the next report
        // comes at 6201 or later.
        if (position - lastReportedProgress > 1000) {
            if (doingController != null) {
                doingController.onPositionChanged(position);
            }
            lastReportedProgress = position;
        }
        currentPosition = position;
        // Building a string and parsing it simply widens the int position to a long for the
        // formatter.
        currentTimeText.setText(AudioTimeFomat.formatTime(Long.parseLong("" + position)));
    }

    @Override
    public void onDurationUpdate(long duration) {
        totalTimeText.setText(AudioTimeFomat.formatTime(duration));
        // The duration is kept as the tag so the fast-forward clamp can read it back, and it is
        // also handed to the record helper as the media length.
        totalTimeText.setTag(duration);
        PlayRecordHelper.getInstance().setAvLength(duration);
    }

    @Override
    public void onBufferUpdate(int buffered, int completed) {
        int state = playbackState;
    }

    @Override
    public void onStateChanged(int state) {
        // Stored so togglePlayPause can refuse clicks while connecting, then forwarded to the UI
        // listener if one is set.
        playbackState = state;
        if (uiControlListener != null) {
            uiControlListener.onPlayStateChanged(state);
        }
    }

    /**
     * The position last sent to doingController, which is the baseline for the throttling in
     * onTimeUpdate. It is reset to 0 on each source change and by reset.
     */
    private int lastReportedProgress = 0;

    @Override
    public void onSourceChanged(String source) {
        lastMediaId = source;
        // Resetting the baseline lets the new track's reports start from 0 instead of the previous
        // track's position.
        lastReportedProgress = 0;
    }

    public void setTryType(int tryType) {
        this.tryType = tryType;
    }

    private void showVipDialog() {
        // The dialog is created on first use and reused after that.
        if (vipDialog == null) {
            vipDialog = new JoinVipDialog(context);
        }
        vipDialog.show();
    }

    private JoinVipDialog vipDialog;

    private boolean checkVipPermission() {
        // Media type 1 and try type 1 skip the check entirely. Any other case needs a stored user
        // whose vip status is exactly "1".
        if (mediaType == 1) {
            return true;
        }
        if (tryType != 1) {
            UserInfo mUserInfo = UserPrefManager.getUserInfo();
            if (mUserInfo == null) {
                // getContext() must be an Activity here, or the cast fails.
                AppUtil.toLogin((Activity) getContext());
                return false;
            }
            if (TextUtils.isEmpty(mUserInfo.getVip_status())) {
                AppUtil.toLogin((Activity) getContext());
                return false;
            }
            if (!mUserInfo.getVip_status().equals("1")) {
                // The status is re-checked asynchronously and false is returned at once. If the
                // result is positive the callback toggles playback itself; otherwise it shows the
                // join dialog.
                AppUtil.requestVipStatus(context, new OnRequest4VipStatusEndListener() {
                    @Override
                    public void onVipStatusResult(UserInfoIndex userInfo, boolean isVip) {
                        if (isVip) {
                            togglePlayPause();
                        } else {
                            showVipDialog();
                        }
                    }
                });
                return false;
            }
        }
        return true;
    }

    private long getCurrentLookLength() {
        // Matches entries on getId against mediaId and returns that entry's saved lookLength. It
        // returns 0 when nothing matches or the list is empty.
        for (MusicDataEntity model : musicList) {
            if (model.getId().equals(mediaId)) {
                return model.lookLength;
            }
        }
        return 0;
    }

    private boolean isPlayerReady() {
        return mediaBrowser != null && mediaBrowser.getTransportControls() != null;
    }

    private class MediaBrowserConnection extends MediaBrowserHelper {

        private SeekBarMediaController.UpdateTimeLister timeListener;

        private MediaBrowserConnection(Context context, SeekBarMediaController.UpdateTimeLister timeListener) {
            super(context, MusicService.class);
            this.timeListener = timeListener;
        }

        @Override
        public void onConnected(@NonNull MediaControllerCompat mediaController) {
            // Passes this view as the time listener, so seek-bar time and duration updates reach
            // onTimeUpdate and onDurationUpdate.
            seekBar.setMediaController(mediaController, timeListener);
        }

        @Override
        public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);
            final MediaControllerCompat mediaController = getMediaController();
            // Children are queued in the order received before prepare. seekToMedia uses musicList
            // indexes as queue positions, so the two orders must match.
            for (MediaBrowserCompat.MediaItem mediaItem : children) {
                mediaController.addQueueItem(mediaItem.getDescription());
            }
            mediaController.getTransportControls().prepare();
        }
    }

    private class MediaBrowserListener extends MediaControllerCompat.Callback {

        private MediaStateLister stateListener;

        private MediaBrowserListener(MediaStateLister mediaStateListener) {
            stateListener = mediaStateListener;
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // A null state counts as not playing and is forwarded as -1.
            playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            stateListener.onStateChanged(state != null ? state.getState() : -1);
            playButton.setSelected(playing);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata == null) {
                return;
            }
            String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            stateListener.onSourceChanged(mediaId);
            // Without a UI listener the lookup below is skipped, including the seek to the saved
            // position.
            if (uiControlListener == null) {
                return;
            }
            if (musicList != null && musicList.size() > 0) {
                for (MusicDataEntity model : musicList) {
                    if (model.getMediaId().equals(mediaId)) {
                        uiControlListener.onMediaChanged(model.getName(),  model.getId());
                        // Resumes the new track at the position where the user last stopped, taken
                        // from the matching entry.
                        seekTo2(model.lookLength);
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

    public void setData(List<MusicDataEntity> dataList) {
        // The same list object is shared with MusicLibrary, so the clear in reset empties the list
        // this reference points to.
        this.musicList = dataList;
        MusicLibrary.setMusicList(musicList);

    }

    public boolean getDataNull() {
        // Returns true only when the list is non-null and has entries.
        return musicList != null && musicList.size() > 0;
    }

    // 载入播放器
    public void initPlayer() {
        // Any current playback is stopped and an earlier connection closed before a new one is
        // built. The callback is registered before onStart so the first state and metadata changes
        // are not missed.
        stop2();
        if (mediaBrowser != null) {
            mediaBrowser.onStop();
        }
        mediaBrowser = new MediaBrowserConnection(context, this);
        mediaBrowser.registerCallback(new MediaBrowserListener(this));
        mediaBrowser.onStart();
    }

    // 释放播放器
    public void releasePlayer() {
        // mediaBrowser is left set here; only reset clears the reference.
        stop2();
        if (seekBar != null) {
            seekBar.release();
        }
        if (mediaBrowser != null) {
            mediaBrowser.onStop();
        }
    }

    public void setMediaUiControlLister(MediaUiControlLister listener) {
        this.uiControlListener = listener;
    }

    public void setMidiaDoingControllster(MidiaDoingControllster midiaController) {
        this.doingController = midiaController;
    }

    // 播放
    public void play2() {
        // The play command and the animation run only when not already playing and connected. The
        // notification, record span and event below run on every call.
        if (!playing) {
            if (isPlayerReady()) {
                mediaBrowser.getTransportControls().play();
                rotateAnimator.start();
            }
        }
        if (doingController != null) {
            doingController.onPlayStart(currentPosition);
        }
        // With no position yet, the span starts at the track's saved lookLength, the same point
        // onMetadataChanged seeks to.
        if (currentPosition <= 0) {
            currentPosition = getCurrentLookLength();
        }
        PlayRecordHelper.getInstance().setAvTypeAndStart(1, currentPosition);
        // Posts a MainEvent whose first argument is 1; pause2 posts the same event with 2.
        EventBus.a().d(new MainEvent(1, 1, mediaType, coverUrl, mediaId));
    }

    // 停止播放
    public void stop2() {
        // The record span is ended only when the stop can actually be sent.
        if (isPlayerReady()) {
            mediaBrowser.getTransportControls().stop();
            PlayRecordHelper.getInstance().endRecord(currentPosition);
        }
        if (doingController != null) {
            doingController.onPlayStop(currentPosition);
        }
    }

    // 暂停
    public void pause2() {
        // The event is posted even when nothing is playing, before the pause state is checked.
        EventBus.a().d(new MainEvent(2, 1, mediaType, coverUrl, mediaId));
        if (playing) {
            if (isPlayerReady()) {
                mediaBrowser.getTransportControls().pause();
                rotateAnimator.pause();
                // The span is closed at the position from the last time update.
                PlayRecordHelper.getInstance().endRecord(currentPosition);
            }
        }
        if (doingController != null) {
            doingController.onPositionChanged(currentPosition);
        }
    }

    public void seekTo2(long position) {
        if (isPlayerReady()) {
            mediaBrowser.getTransportControls().seekTo(position);
        }
    }

    //播放切换音频
    public void seekToMedia(String mediaId, int mms) {
        int startPosition = -1;
        // Linear search by media id. The check at the last index leaves startPosition at -1 when
        // nothing matches, and an empty list skips the loop, so both cases return early.
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i).getMediaId().equals(mediaId)) {
                startPosition = i;
                break;
            }
            if (i == musicList.size() - 1) {
                startPosition = -1;
            }
        }
        if (startPosition == -1) {
            return;
        }
        if (isPlayerReady()) {
            // The seek is sent before the queue skip, both through the same transport controls.
            mediaBrowser.getTransportControls().seekTo(mms);
            mediaBrowser.getTransportControls().skipToQueueItem(startPosition);
        }
    }


    public void setTimertext(String text) {
        if (timerText != null) {
            timerText.setText(text);
        }
    }

    public void setSppedtext(String text) {
        if (speedText != null) {
            speedText.setText(text);
        }
    }

    public void setAudiolistVisible() {
        listButton.setVisibility(View.VISIBLE);
    }

    public void reset() {
        lastReportedProgress = 0;
        currentPosition = 0;
        tryType = -1;
        // The seek and pause run while the browser is still set, because releasePlayer and the
        // nulling that follows make later transport calls no-ops until initPlayer.
        seekTo2(currentPosition);
        pause2();
        releasePlayer();
        playing = false;
        mediaBrowser = null;
        doingController = null;
        playbackState = -1;
        musicList.clear();
        // Refreshes the time text to 0. With the baseline also at 0 no position report is sent.
        onTimeUpdate(0);
        rotateAnimator.cancel();
        playButton.setSelected(playing);
    }

}
