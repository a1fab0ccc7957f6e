/*
 * Runnable that formats string resource resId with args and shows the result as a short toast.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowShortFormattedResourceRunnable implements Runnable {
    int resId;
    Object[] args;

    @Override
    public void run() {
        ToastUtils.showFormattedResToast(resId, Toast.LENGTH_SHORT, args);
    }
}
