/*
 * Wraps ImmersionBar and StatusBarUtil into one-call status bar styles for an activity: a black
 * bar with light text, a white bar with dark text, or a transparent bar. Each call applies its
 * style to the given activity as soon as it runs.
 */
package com.dorvefen.jiaoyu.utils

import android.app.Activity
import com.gyf.barlibrary.ImmersionBar
import com.dorvefen.jiaoyu.R
import com.galsatra.baselibs.utils.StatusBarUtil

/**
 * 状态栏
 */
object StatusBarHelper {

    /**
     * 设置状态栏字体为浅色
     */
    fun setLightStatusBarFont(activity: Activity) {
        // Light font: dark-font mode is switched off, and the bar is black behind it.
        ImmersionBar.with(activity)
            .statusBarDarkFont(false)
            .statusBarColor(android.R.color.black)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 设置状态栏字体颜色深色（黑色)
     */
    fun setDarkStatusBarFont(activity: Activity) {
        ImmersionBar.with(activity)
            .statusBarDarkFont(true, 0.2f)//字体颜色
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 浅色状态栏：白底深色字
     */
    fun setLightStatusBar(activity: Activity) {
        // "Light" refers to the white background here, so this does exactly what
        // setDarkStatusBarFont does.
        setDarkStatusBarFont(activity)
    }

    /**
     * 透明状态栏，页面内容延伸到状态栏下
     */
    fun setTransparentStatusBar(activity: Activity) {
        StatusBarUtil.setTransparent(activity)
    }
}
