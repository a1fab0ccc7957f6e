/*
 * Thin wrappers around the Umeng SDK for start-up configuration and page tracking. Each call first
 * checks AppUtil.isAnalyticsEnabled() and does nothing when it returns false. initAnalytics is
 * meant to run before the page calls.
 */
package com.dorvefen.reader.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng统计工具
 */

public class UmengAnalyticsUtils {
    public static void initAnalytics(Context context) {
        if (isAnalyticsEnabled()) {
            // Initialises with the app key, the channel "baidu", the phone device type and a null
            // push secret.
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "baidu", UMConfigure.DEVICE_TYPE_PHONE, null);
            // 40 * 1000 = 40000 ms: the session continuation interval passed to the SDK.
            MobclickAgent.setSessionContinueMillis(40 * 1000);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    public static void pageStart(String activityName) {
        if (isAnalyticsEnabled()) {
            // Calls should be paired with pageEnd using the same name, so a page's start and end
            // can be matched.
            MobclickAgent.onPageStart(activityName);
        }
    }

    public static void pageEnd(String activityName) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageEnd(activityName);
        }
    }

    private static boolean isAnalyticsEnabled() {
        return AppUtil.isAnalyticsEnabled();
    }
}
