/*
 * Runnable that shows the text of string resource resId as a short toast.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowShortResourceRunnable implements Runnable {
    int resId;

    @Override
    public void run() {
        ToastUtils.showResToast(resId, Toast.LENGTH_SHORT);
    }
}
