/*
 * Toggles playback through the media controller from the current session state.
 */
package com.dorvefen.jiaoyu.audio.ui;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    MediaControllerCompat mediaController;

    @Override
    public void onClick(View v) {
        // With no controller, or with the session still CONNECTING, the click is ignored.
        if (mediaController == null) {
            return;
        }
        //mediaController未连接时state :8,return ;防止闪退
        PlaybackStateCompat state = mediaController.getPlaybackState();
        if (state != null && state.getState() == PlaybackStateCompat.STATE_CONNECTING) {
            return;
        }
        // Any state other than PLAYING, including none yet, paused, stopped and error, sends play.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.getTransportControls().pause();
        } else {
            mediaController.getTransportControls().play();
        }
    }
}
