/*
 * Keeps a seek bar and a time listener in step with a media session's callbacks. A metadata change
 * resets the bar and sets its maximum to the track duration. Each playback-state change moves the
 * bar to the reported position and buffer. While the session is playing, a linear ValueAnimator
 * runs toward the end so the thumb advances between callbacks. The owning bar sets the tracking
 * flag during a drag, which makes the animator cancel itself instead of writing progress.
 */
package com.dorvefen.reader.audio.ui;

import android.animation.ValueAnimator;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeekBarMediaController extends MediaControllerCompat.Callback implements ValueAnimator.AnimatorUpdateListener {

    public static ChangeQuickRedirect patchRedirect;
    private UpdateTimeLister timeListener;
    private AppCompatSeekBar seekBar;

    private ValueAnimator animator;
    private boolean tracking = false;
    public SeekBarMediaController(UpdateTimeLister timeListener, AppCompatSeekBar seekBar){
        this.timeListener = timeListener;
        this.seekBar = seekBar;
    }
    public void setTracking(boolean tracking){
        this.tracking = tracking;
    }

    @Override
    public void onSessionDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onSessionDestroyed();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 122, new Class[]{PlaybackStateCompat.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPlaybackStateChanged(state);
        // Only one animator runs at a time, because the previous one is cancelled before the new
        // state is applied.
        if(animator != null) {
            animator.cancel();
            animator = null;
        }
        // A null state leaves both values at 0, so the bar and the listener are reset rather than
        // left showing old values.
        int position = 0, buffer = 0;
        if(state != null){
            position = (int) state.getPosition();
        }
        if(state != null){
            buffer = (int) state.getBufferedPosition();
        }
        seekBar.setProgress(position);
        seekBar.setSecondaryProgress(buffer);
        timeListener.onPositionChanged(position);
        timeListener.onProgressUpdate(position, buffer);
        if(state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING){
            // Clamping keeps the remaining span from going negative, since ValueAnimator rejects a
            // negative duration.
            if(position > seekBar.getMax()){
                position = seekBar.getMax();
            }
            // The remaining time is scaled by playback speed. For example, max 60000, position
            // 20000 and speed 2.0 give (60000-20000)/2.0 = 20000 ms, after which the thumb reaches
            // the end.
            int duration = (int) ((seekBar.getMax() - position)/state.getPlaybackSpeed());
            animator = ValueAnimator.ofInt(position, seekBar.getMax()).setDuration(duration);//速度
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        if (PatchProxy.proxy(new Object[]{metadata}, this, patchRedirect, false, 123, new Class[]{MediaMetadataCompat.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMetadataChanged(metadata);
        int maxLength = 0;
        if(metadata != null){
            // A missing duration reads as 0, which gives a bar whose maximum is 0.
            maxLength = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        }
        //当媒体元数据发生变化，将进度条重置
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        timeListener.onDurationChanged(metadata != null ? metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) : 0);

        // Progress is reset before the new maximum is applied. The listener receives the duration
        // as a long, while the bar's maximum uses its int cast.
        seekBar.setMax(maxLength);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 124, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling here stops the animation for good; a new one starts only on the next
        // playback-state callback.
        if (tracking) {
            valueAnimator.cancel();
        }else {
            int value = (int) valueAnimator.getAnimatedValue();
            timeListener.onPositionChanged(value);
            seekBar.setProgress(value);
        }
    }

    public interface UpdateTimeLister {
        public void onPositionChanged(int position);
        public void onDurationChanged(long duration);
        public void onProgressUpdate(int position, int buffer);
    }
}
