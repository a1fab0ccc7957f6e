/*
 * Runnable that formats the format string with args and shows the result as a short toast.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowShortFormattedTextRunnable implements Runnable {
    String format;
    Object[] args;

    @Override
    public void run() {
        ToastUtils.showFormattedToast(format, Toast.LENGTH_SHORT, args);
    }
}
