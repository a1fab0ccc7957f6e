/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar, not served here). Each call is handed on
 * to the served ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar) of the same activity.
 */
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;

public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar mBar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        mBar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    /** Dark status bar text and icons when true. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mBar.statusBarDarkFont(isDarkFont);
        return this;
    }

    /**
     * Dark status bar text and icons when true; where the system cannot draw dark icons the bar is
     * darkened with this alpha instead.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, @FloatRange(from = 0f, to = 1f) float statusAlpha) {
        mBar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mBar.statusBarColor(statusBarColor);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mBar.fitsSystemWindows(fits);
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        mBar.init();
    }
}
