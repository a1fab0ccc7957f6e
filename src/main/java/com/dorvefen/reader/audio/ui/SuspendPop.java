/*
 * Drives a floating window's time labels and playback widgets from media session callbacks. As a
 * time listener it formats positions and durations into two text views, skipping either one while
 * it is null. The nested callback switches the state icon between the playing and paused images
 * and loads the title and a genre image. The static showing flag, the window manager, the layout
 * params and the root view are shared with the click and touch handlers that close and drag the
 * window.
 */
package com.dorvefen.reader.audio.ui;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.audio.util.AudioTimeFomat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideApp;

public class SuspendPop implements SeekBarMediaController.UpdateTimeLister {

    public static ChangeQuickRedirect patchRedirect;
    String tag;
    private TextView positionView;
    private TextView durationView;

    WindowManager.LayoutParams layoutParams;
    LinearLayout suspendView;

    /**
     * Static, so one flag covers every instance; the handlers check it before touching the window
     * manager, and the close handler clears it.
     */
    public static boolean showing = false;

    WindowManager windowManager;

    @Override
    public void onPositionChanged(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 127, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(positionView != null){
            // The int becomes a long with the same value by way of its decimal text, and is then
            // formatted.
            positionView.setText(AudioTimeFomat.formatTime(Long.parseLong(position + "")));
        }
    }

    @Override
    public void onDurationChanged(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, patchRedirect, false, 128, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(durationView != null){
            durationView.setText(AudioTimeFomat.formatTime(Long.parseLong(duration + "")));
        }
    }

    @Override
    public void onProgressUpdate(int position, int buffer) {

    }


    private static class mCallback extends MediaControllerCompat.Callback{
        public static ChangeQuickRedirect patchRedirect;
        boolean playing;
        private ImageView stateIcon;
        private ImageView genreIcon;
        private TextView titleView;

        private Context context;

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (PatchProxy.proxy(new Object[]{state}, this, patchRedirect, false, 133, new Class[]{PlaybackStateCompat.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPlaybackStateChanged(state);
            // A null state counts as not playing and shows the pause image.
            playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            if(playing){
                GlideApp.with(context).load(R.drawable.ic_service_seek_bar_playing).into(stateIcon);
            }else {
                GlideApp.with(context).load(R.drawable.ic_service_seek_bar_pause).into(stateIcon);
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (PatchProxy.proxy(new Object[]{metadata}, this, patchRedirect, false, 134, new Class[]{MediaMetadataCompat.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onMetadataChanged(metadata);
            // Null metadata keeps the current title and genre image.
            if(metadata == null){
                return;
            }
            titleView.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            // The genre string is passed to Glide as the image source to load into genreIcon.
            GlideApp.with(context).load(metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE)).into(genreIcon);
        }
    }


}
