/*
 * Sends Umeng analytics setup and page start and end events only when AppUtil.isReleaseBuild() is
 * true, so other builds report nothing.
 */
package com.dorvefen.jiaoyu.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengAnalyticsUtils {
    public static void init(Context applicationContext) {
        if (isAnalyticsEnabled()) {
            UMConfigure.init(applicationContext, "YOUR_UMENG_APP_KEY", "huawei", 1, "YOUR_UMENG_PUSH_SECRET");
            // A return to the app within 40000 ms (40 s) of leaving it continues the same session.
            // AUTO mode lets the SDK collect pages automatically.
            MobclickAgent.setSessionContinueMillis(40000L);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    public static void onPageStart(String name) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageStart(name);
        }
    }

    public static void onPageEnd(String name) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onPageEnd(name);
        }
    }

    private static boolean isAnalyticsEnabled() {
        return AppUtil.isReleaseBuild();
    }
}
