/*
 * Reacts to ShareSDK share results with short toasts. Success shows nothing and cancel shows a
 * fixed message. An error whose message names a missing or unsupported client shows the matching
 * string resource.
 */
package com.dorvefen.jiaoyu.utils;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.jiaoyu.R;

import java.util.HashMap;

public class ShareResultListener implements PlatformActionListener {
    @Override // cn.sharesdk.framework.PlatformActionListener
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override // cn.sharesdk.framework.PlatformActionListener
    public void onError(Platform platform, int i, Throwable throwable) {
        // The message is compared with exception class names; a null or empty message, or any
        // other name, shows no toast.
        String expName = throwable.getMessage();
        if (TextUtils.isEmpty(expName)) return;
        if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)) {
            ToastUtils.showShort(R.string.ssdk_wechat_client_inavailable);
        } else if ("GooglePlusClientNotExistException".equals(expName)) {
            ToastUtils.showShort(R.string.ssdk_google_plus_client_inavailable);
        } else if ("QQClientNotExistException".equals(expName)) {
            ToastUtils.showShort(R.string.ssdk_qq_client_inavailable);
        }
    }

    @Override // cn.sharesdk.framework.PlatformActionListener
    public void onCancel(Platform platform, int i) {
        // Shown on every cancel, whatever the platform.
        ToastUtils.showShort("取消分享");
    }
}
