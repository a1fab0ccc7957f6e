/*
 * Keeps a seek bar and time readouts in step with a media session. Each state report sets progress
 * and buffered progress, then, while playing, a linear animator moves progress to max. User
 * tracking stops the animator.
 */
package com.dorvefen.jiaoyu.audio.ui;

import android.animation.ValueAnimator;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarMediaController extends MediaControllerCompat.Callback implements ValueAnimator.AnimatorUpdateListener {
    private ValueAnimator animator;
    private UpdateTimeLister timeListener;
    /**
     * Set by MediaSeekBar while the user drags; onAnimationUpdate cancels the animator while it is
     * true.
     */
    private boolean isTracking = false;
    private AppCompatSeekBar seekBar;

    public SeekBarMediaController(UpdateTimeLister updataTimeLister, AppCompatSeekBar seekBar) {
        this.timeListener = updataTimeLister;
        this.seekBar = seekBar;
    }

    public void setTracking(boolean iT) {
        isTracking = iT;
    }

    @Override
    public void onSessionDestroyed() {
        super.onSessionDestroyed();
    }

    //播放状态：取消动画，更新进度
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        super.onPlaybackStateChanged(state);
        // Any running animation is dropped so the new report's position replaces it.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        int seekProgress;
        int bufferedProgress;
        //当state == null时，会致回调更新失效。也就无法更新bufferedProgress了
        seekProgress = state != null ? (int) state.getPosition() : 0;
        bufferedProgress = state != null ? (int) state.getBufferedPosition() : 0;
        seekBar.setProgress(seekProgress);
        seekBar.setSecondaryProgress(bufferedProgress);
        timeListener.updateCurrentTime(seekProgress);
        timeListener.updateBufferProgress(seekProgress, bufferedProgress);
        //播放时，动画刷新
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // The start is capped at max, so the animator never runs backwards.
            seekProgress = seekProgress > seekBar.getMax() ? seekBar.getMax() : seekProgress;
            // Example: max 180000, position 60000, speed 1.0 gives 120000, so progress moves one
            // unit per millisecond of playback.
            int timeToEnd = (int) ((seekBar.getMax() - seekProgress) / state.getPlaybackSpeed());
            animator = ValueAnimator.ofInt(seekProgress, seekBar.getMax()).setDuration(timeToEnd);
            animator.setInterpolator(new LinearInterpolator()); // use linear interpolator
            //每次更新的值回调在onAnimationUpdate方法里
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    //媒体源更新时，要隐藏缓冲显示类型;更新总时间
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        super.onMetadataChanged(metadata);
        int duration;
        //当metadata == null时,会导致回调更新失效。时间更新无法恢复0
        duration = metadata != null ? (int) metadata.getLong(
                MediaMetadataCompat.METADATA_KEY_DURATION) : 0;
        // We're building the new metadata
        seekBar.setProgress(0);
        // Progress and buffered progress are reset before the new max, so old values are never
        // checked against the new duration.
        seekBar.setSecondaryProgress(0);
        //更新总时间
        timeListener.updateTotalTime(metadata != null ? metadata.getLong(
                MediaMetadataCompat.METADATA_KEY_DURATION) : 0L);
        // Set the seek bar max!
        seekBar.setMax(duration);
    }

    //播放进度-实时刷新
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // if user is seeking the bar do not update
        if (isTracking) {
            // After a cancel, nothing moves until the next state report starts a new animator.
            valueAnimator.cancel();
        } else {
            // value ranges from progress to mSeekBar.getMax()
            int animatedIntValue = (int) valueAnimator.getAnimatedValue();
            //实时更新当前时间
            timeListener.updateCurrentTime(animatedIntValue);
            seekBar.setProgress(animatedIntValue);
        }
    }

    public interface UpdateTimeLister {

        void updateCurrentTime(int currtime);

        void updateBufferProgress(int currTime, int buffTime);

        void updateTotalTime(long totaltime);
    }
}
