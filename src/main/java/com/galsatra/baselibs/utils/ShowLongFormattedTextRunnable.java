/*
 * Runnable that formats the format string with args and shows the result as a long toast.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowLongFormattedTextRunnable implements Runnable {
    String format;
    Object[] args;

    @Override
    public void run() {
        ToastUtils.showFormattedToast(format, Toast.LENGTH_LONG, args);
    }
}
