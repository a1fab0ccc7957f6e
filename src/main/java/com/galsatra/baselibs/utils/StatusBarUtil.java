/*
 * Adjusts an activity's status bar through its window. setTransparent and setColor set the bar
 * background, setDarkMode switches icon contrast, and the padding helpers push views down by the
 * status bar height. Version checks make each call do nothing below the API level it needs. Every
 * visibility change reads the current flags and sets or clears only its own bits, so the calls can
 * be combined in any order.
 */
package com.galsatra.baselibs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸（内容延伸到状态栏下）、颜色、图标深浅，以及给顶部控件让出状态栏高度。
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 状态栏透明、内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. The
            // translucent flag is cleared first because it would override the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lays content out under the status bar; LAYOUT_STABLE keeps insets
            // fixed when the bars show or hide.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 状态栏透明、内容延伸到状态栏下，图标为深色
     */
    public static void applyStatusBar(Activity activity) {
        setTransparent(activity);
        // Dark icons suit a transparent bar over a light layout; below API 23 this step does
        // nothing.
        setDarkMode(activity, true);
    }

    /**
     * 同applyStatusBar
     */
    public static void setStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    /**
     * 状态栏背景色
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * @param dark true为深色图标（浅色背景用），false为浅色图标
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 同setDarkMode
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    /**
     * 顶部内边距加上状态栏高度，使内容不被状态栏遮住
     */
    public static void setPaddingTop(Activity activity, View view) {
        // Adds to the existing padding, so calling this twice on one view adds the height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 同setPaddingTop
     */
    public static void fitStatusBar(Activity activity, View view) {
        setPaddingTop(activity, view);
    }

    /**
     * 同setPaddingTop
     */
    public static void setTitleBarPadding(Activity activity, View view) {
        setPaddingTop(activity, view);
    }

    /**
     * 标题栏：固定高度时高度加上状态栏高度，并让出顶部内边距
     */
    public static void fitToolbar(Activity activity, View toolbar) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed pixel height grows. MATCH_PARENT and WRAP_CONTENT are negative constants,
        // so they stay as they are.
        if (params != null && params.height > 0) {
            params.height += getStatusBarHeight(activity);
            toolbar.setLayoutParams(params);
        }
        setPaddingTop(activity, toolbar);
    }

    static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then falls
        // back to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
