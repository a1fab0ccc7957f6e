// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils: turns the
// activity between portrait and landscape for a player, on a click or (while enabled and the video
// plays) following the device's rotation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final GSYVideoPlayer videoPlayer;
    private final OrientationEventListener orientationEventListener;

    private boolean enable = true;
    /** 0 portrait, 1 landscape, 2 reverse landscape */
    private int isLand;
    /** set by a click: the sensor is ignored until the device is held the way the click turned it */
    private boolean byClick;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onRotation(rotation);
            }
        };
        orientationEventListener.enable();
    }

    private void onRotation(int rotation) {
        if (!enable || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean portrait = rotation <= 30 || rotation >= 330;
        boolean landscape = rotation >= 240 && rotation <= 300;
        boolean reverseLandscape = rotation >= 60 && rotation <= 120;
        if (byClick) {
            if ((isLand == 0 && portrait) || (isLand > 0 && (landscape || reverseLandscape))) {
                byClick = false;
            }
            return;
        }
        if (portrait && isLand > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        } else if (landscape && isLand != 1 && videoPlayer.isInPlayingState()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else if (reverseLandscape && isLand != 2 && videoPlayer.isInPlayingState()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            isLand = 2;
        }
    }

    /** Turns to landscape, or back to portrait when already turned. */
    public void resolveByClick() {
        byClick = true;
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Turns back to portrait when turned to landscape. */
    public void backToProtVideo() {
        if (isLand > 0) {
            byClick = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIsLand() {
        return isLand;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    /** Stops following the rotation sensor. */
    public void releaseListener() {
        orientationEventListener.disable();
    }
}
