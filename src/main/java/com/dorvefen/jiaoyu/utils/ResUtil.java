/*
 * Resolves drawables, strings, dimensions and colors from resource ids. It goes through the
 * Resources of the object that BaseApplication.getInstance() returns, so callers need no Context
 * of their own.
 */
package com.dorvefen.jiaoyu.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galsatra.baselibs.app.BaseApplication;

public class ResUtil {
    public static Drawable getDrawable(@DrawableRes int resId) {
        return BaseApplication.getInstance().getResources().getDrawable(resId);
    }

    public static String getString(@StringRes int resId) {
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    public static int getDimen(@DimenRes int resId) {
        // getDimension gives a pixel value already scaled for the display, and the cast truncates
        // it, so 12.75 becomes 12.
        return (int) BaseApplication.getInstance().getResources().getDimension(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return BaseApplication.getInstance().getResources().getColor(resId);
    }
}
