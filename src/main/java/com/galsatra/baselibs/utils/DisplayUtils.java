/*
 * Reports screen width and height in pixels from the context's resource display metrics, so the
 * values follow that context's current configuration, such as orientation.
 */
package com.galsatra.baselibs.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
