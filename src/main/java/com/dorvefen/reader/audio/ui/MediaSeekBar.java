/*
 * A seek bar that follows a media session's playback and seeks it when the user finishes a drag.
 * Each constructor installs one private change listener through the superclass setter, and the
 * public setter refuses any other, so drag start and stop events always reach this class.
 * setMediaController registers a SeekBarMediaController on the controller so that playback and
 * metadata callbacks drive the progress. During a drag the private listener marks that helper as
 * tracking, so its animation stops moving the thumb under the finger. releaseController, or
 * passing a null controller, detaches the helper again.
 */
package com.dorvefen.reader.audio.ui;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediaSeekBar extends AppCompatSeekBar{

    public static ChangeQuickRedirect patchRedirect;
    private MediaControllerCompat mediaController;

    private SeekBarMediaController seekBarController;

    public MediaSeekBar(Context context) {
        super(context);
        // Calls the superclass setter directly because this class's override throws; without this
        // call no drag events would arrive.
        super.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(seekBarChangeListener);
    }
    public MediaSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Unless a patch redirect takes the call, any attempt to replace the listener fails, which
        // keeps the seek and tracking logic below in place.
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 116, new Class[]{OnSeekBarChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        throw new UnsupportedOperationException("Cannot add listeners to a MediaSeekBar");
    }

    public void setMediaController(MediaControllerCompat mediaController, SeekBarMediaController.UpdateTimeLister timeLister) {
        if (PatchProxy.proxy(new Object[]{mediaController, timeLister}, this, patchRedirect, false, 117, new Class[]{MediaControllerCompat.class, SeekBarMediaController.UpdateTimeLister.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-null controller gets a new helper built from the given time listener and this bar.
        // A null one detaches the helper from the controller held so far, and passing null when no
        // controller is held changes nothing.
        if (mediaController != null) {
            seekBarController = new SeekBarMediaController(timeLister, this);
            mediaController.registerCallback(seekBarController);
        } else if(this.mediaController != null){
            this.mediaController.unregisterCallback(seekBarController);
            seekBarController = null;
        }
        this.mediaController = mediaController;
    }

    public void releaseController(){
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(this.mediaController != null){
            // Tracking is set first so that a running progress animation cancels itself on its
            // next frame, because the helper's update handler cancels whenever tracking is on.
            seekBarController.setTracking(true);
            mediaController.unregisterCallback(seekBarController);
            seekBarController = null;
            mediaController = null;
        }

    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, patchRedirect, false, 119, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            if(seekBarController != null){
                seekBarController.setTracking(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (PatchProxy.proxy(new Object[]{seekBar}, this, patchRedirect, false, 120, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // Progress uses the same units as the bar's maximum, which the helper sets from the
            // metadata duration in milliseconds, so the thumb position goes straight to seekTo.
            // The drag-end listener fires only when a controller is attached.
            if(mediaController != null) {
                mediaController.getTransportControls().seekTo(getProgress());
                if(dragEndListener != null){
                    dragEndListener.onDragEnd(getProgress());
                }
            }
            // Clearing tracking lets the next playback-state callback start a new animation from
            // the position the session reports.
            if(seekBarController != null){
                seekBarController.setTracking(false);
            }
        }
    };

    /**
     * Optional; while it is null, no one is told about finished drags.
     */
    private OnSeekBarDragEndListener dragEndListener;
    public void setOnSeekBarDragEndListener(OnSeekBarDragEndListener listener){
        this.dragEndListener = listener;
    }

    public interface OnSeekBarDragEndListener{
        void onDragEnd(int progress);
    }
}
