/*
 * Runnable that shows the text field as a short toast through ToastUtils.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowShortTextRunnable implements Runnable {
    CharSequence text;

    @Override
    public void run() {
        ToastUtils.showToast(text, Toast.LENGTH_SHORT);
    }
}
