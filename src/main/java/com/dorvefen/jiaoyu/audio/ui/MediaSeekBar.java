package com.dorvefen.jiaoyu.audio.ui;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar is a thin wrapper around {@link SeekBar} that links its progress and max values to
 * a {@link MediaControllerCompat}. User seeks are posted back to the session.
 * <p>
 * This is handy for displaying and controlling the current progress of media across various
 * aspects of the UI.
 */
public class MediaSeekBar extends AppCompatSeekBar {
    private SeekBarMediaController controllerCallback;
    private MediaControllerCompat mediaController;
    //拖拽滚动完后
    private OnSeekBarDragEndListener dragEndListener;

    public MediaSeekBar(Context context) {
        super(context);
        // Registered through super because this class's own setter always throws.
        super.setOnSeekBarChangeListener(progressChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(progressChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(progressChangeListener);
    }

    /**
     * Blocks outside listeners so they cannot replace the internal one; use
     * setOnSeekBarDragEndListener instead.
     */
    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        throw new UnsupportedOperationException("Cannot add listeners to a MediaSeekBar");
    }


    /**
     * A non-null controller gets a new callback bound to this bar. Null unregisters the callback
     * from the previously set controller.
     */
    public void setMediaController(final MediaControllerCompat mediaController, SeekBarMediaController.UpdateTimeLister updataTimeLister) {
        if (mediaController != null) {
            controllerCallback = new SeekBarMediaController(updataTimeLister, this);
            mediaController.registerCallback(controllerCallback);
        } else if (this.mediaController != null) {
            this.mediaController.unregisterCallback(controllerCallback);
            controllerCallback = null;
        }
        this.mediaController = mediaController;
    }

    public void disconnectController() {
        if (mediaController != null) {
            // Tracking is set first, so a running animator cancels itself on its next frame
            // instead of moving the bar.
            controllerCallback.setTracking(true);
            mediaController.unregisterCallback(controllerCallback);
            controllerCallback = null;
            mediaController = null;
        }
    }


    public void setOnSeekBarDragEndListener(OnSeekBarDragEndListener listener) {
        dragEndListener = listener;
    }

    private OnSeekBarChangeListener progressChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //拖动时停止自动刷新进度
            if (controllerCallback != null) {
                controllerCallback.setTracking(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek and the drag-end callback fire only when a controller with transport
            // controls is set. The progress has the same unit as the duration set as max.
            if (mediaController != null && mediaController.getTransportControls() != null) {
                mediaController.getTransportControls().seekTo(getProgress());
                //拖动结束回调
                if (dragEndListener != null) {
                    dragEndListener.onDragEnd(getProgress());
                }
            }
            // Once the "drag" has been released, reset the flag indicating that the user
            // has seeked themselves.
            if (controllerCallback != null) {
                // Cleared even when no controller was present, so automatic updates can resume.
                controllerCallback.setTracking(false);
            }
        }
    };

    public interface OnSeekBarDragEndListener {
        void onDragEnd(int position);
    }
}
