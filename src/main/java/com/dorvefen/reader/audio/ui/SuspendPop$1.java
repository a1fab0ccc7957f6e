/*
 * Toggles playback through the held media controller when the floating view is clicked. With no
 * controller, or in state 8, the click is ignored. State 3 pauses, and any other state, including
 * no state at all, starts playback.
 */
package com.dorvefen.reader.audio.ui;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SuspendPop$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    MediaControllerCompat mediaController;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 130, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mediaController == null) {
            return;
        }
        if (this.mediaController.getPlaybackState() != null && this.mediaController.getPlaybackState().getState() == 8) {
            return;
        }
        if (this.mediaController.getPlaybackState() != null && this.mediaController.getPlaybackState().getState() == 3) {
            this.mediaController.getTransportControls().pause();
        } else {
            this.mediaController.getTransportControls().play();
        }
    }
}
