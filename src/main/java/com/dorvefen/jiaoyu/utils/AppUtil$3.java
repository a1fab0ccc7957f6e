/*
 * Dialog button callback: on click it passes its activity field and the string that SPUtils.b().a
 * returns for "h5PayUrl" to AppUtil.openVipPage, which opens the VIP payment page.
 */
package com.dorvefen.jiaoyu.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;

final class AppUtil$3 implements MaterialDialog.SingleButtonCallback {
    Activity activity;

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        String h5payUrl = SPUtils.b().a("h5PayUrl");
        AppUtil.openVipPage(activity, h5payUrl);
    }
}
