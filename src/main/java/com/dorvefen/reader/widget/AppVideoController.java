/*
 * Extends the player's video controller so that playback time is logged to the PlayRecordHelper
 * singleton under type code 2. endRecord closes a span when the user pauses or starts dragging the
 * seek bar. setAvTypeAndStart opens a new one on resume, on drag release or when the play state
 * becomes 3. saveRecord opens the record for a media id and should come before these calls. Every
 * position comes from getPlayingTime.
 */
package com.dorvefen.reader.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.SeekBar;

import com.dorvefen.reader.service.record.PlayRecordHelper;
import com.galsatra.player.controller.HiFinanceVidoController;

public class AppVideoController extends HiFinanceVidoController {

    public AppVideoController(@NonNull Context context) {
        super(context);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Closing the span here at the pre-drag position, and reopening it at the release
        // position, keeps the dragged-over stretch out of the record.
        PlayRecordHelper.getInstance().endRecord((long) getPlayingTime());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        PlayRecordHelper.getInstance().setAvTypeAndStart(2, (long) getPlayingTime());
    }


    @Override
    public void pause() {
        super.pause();
        PlayRecordHelper.getInstance().endRecord((long) getPlayingTime());
    }

    @Override
    public void resume() {
        super.resume();
        PlayRecordHelper.getInstance().setAvTypeAndStart(2, (long) getPlayingTime());
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            //播放完成
            case 5:
                // The listener is optional, so reaching this state without one only updates the
                // base controller.
                if (playEndListener != null) {
                    playEndListener.onPlayEnd();
                }
                break;
            case 3:
                PlayRecordHelper.getInstance().setAvTypeAndStart(2, (long) getPlayingTime());
                break;
        }
    }


    private OnPlayEndListener playEndListener;

    /**
     * Maps the seek bar's fraction onto the player duration and multiplies before dividing to keep
     * precision. For example, duration 120000 with progress 250 of max 1000 gives 120000 * 250 /
     * 1000 = 30000. The bar's max must be above zero.
     */
    private long getPlayingTime() {
        int maxProgress = videoProgress.getMax();
        int currentProgress = videoProgress.getProgress();
        long duration = mediaPlayer.getDuration();
        return duration * currentProgress / maxProgress;
    }


    public void saveRecord(String mediaId) {
        PlayRecordHelper.getInstance().beginRecord(2, mediaId);
    }

    public void setOnPlayEndListener(OnPlayEndListener onPlayEndListener) {
        this.playEndListener = onPlayEndListener;
    }

    public interface OnPlayEndListener {
        void onPlayEnd();
    }


}
