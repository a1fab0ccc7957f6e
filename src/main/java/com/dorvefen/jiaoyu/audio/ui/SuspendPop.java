/*
 * Floating player overlay that writes the session's current and total time into text views. Its
 * window fields are used directly by DragTouchListener and ExitClickListener, and its inner
 * callback updates the play icon, title and cover from session events.
 */
package com.dorvefen.jiaoyu.audio.ui;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.audio.util.AudioTimeFomat;
import com.galsatra.baselibs.glide.GlideApp;

public class SuspendPop implements SeekBarMediaController.UpdateTimeLister {
    String TAG = SuspendPop.class.getSimpleName();
    /**
     * Static, so it is one flag for all instances; the drag and exit listeners check it before
     * touching the window.
     */
    public static boolean isAttached = false;
    /**
     * Package-visible, with layoutParams and windowManager, so the listeners in this package can
     * move or remove the window.
     */
    LinearLayout rootView;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    private TextView currentTimeView;
    private TextView totalTimeView;

    public SuspendPop(Context context) {
    }

    @Override
    public void updateCurrentTime(int currtime) {
        // While a text view is null, time updates are skipped.
        if (currentTimeView != null) {
            // The int goes through its decimal string to a Long before formatting.
            String totaltimeStr = AudioTimeFomat.format(Long.valueOf(currtime + "" + ""));
            currentTimeView.setText(totaltimeStr);
        }
    }

    @Override
    public void updateBufferProgress(int currTime, int buffTime) {
    }

    @Override
    public void updateTotalTime(long totaltime) {
        if (totalTimeView != null) {
            String totaltimeStr = AudioTimeFomat.format(Long.valueOf(totaltime + "" + ""));
            totalTimeView.setText(totaltimeStr);
        }
    }


    /**
     * Session callback that switches the play and pause icons and loads the title and cover image.
     */
    private class mCallback extends MediaControllerCompat.Callback {
        private Context context;
        private ImageView playPauseIcon;
        private TextView titleView;
        private ImageView coverView;
        boolean playing;

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            // A null state counts as not playing, so the pause icon is shown.
            playing = state != null && state.getState() ==
                    PlaybackStateCompat.STATE_PLAYING;
            if (playing) {
                GlideApp.with(context)
                        .load(R.drawable.ic_service_seek_bar_playing)
                        .into(playPauseIcon);
            } else {
                GlideApp.with(context)
                        .load(R.drawable.ic_service_seek_bar_pause)
                        .into(playPauseIcon);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // A null metadata leaves the title and cover unchanged.
            if (metadata == null) {
                return;
            }
            titleView.setText(metadata.getString(
                    MediaMetadataCompat.METADATA_KEY_TITLE));
            // The cover is loaded from the string stored under the genre key.
            GlideApp.with(context)
                    .load(metadata.getString(
                            MediaMetadataCompat.METADATA_KEY_GENRE))
                    .into(coverView);
        }
    }
}
