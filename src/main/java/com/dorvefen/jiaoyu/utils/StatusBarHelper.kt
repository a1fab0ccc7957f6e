package com.dorvefen.jiaoyu.utils

import android.app.Activity
import com.gyf.barlibrary.ImmersionBar
import com.dorvefen.jiaoyu.R

/**
 * 状态栏
 */
object StatusBarHelper {

    /**
     * 设置状态栏字体为浅色
     */
    fun setLightStatusBarFont(activity: Activity) {
        // Light font: dark-font mode is switched off, and the bar is white behind it.
        ImmersionBar.c(activity)
            .b(false)
            .a(R.color.white)
            .a(true)
            .g()
    }

    /**
     * 设置状态栏字体颜色深色（黑色)
     */
    fun setDarkStatusBarFont(activity: Activity) {
        // 0.2f is the dark-font fallback alpha passed with dark mode on.
        ImmersionBar.c(activity)
            .b(true, 0.2f)//字体颜色
            .a(R.color.white)
            .a(true)
            .g()
    }
}
