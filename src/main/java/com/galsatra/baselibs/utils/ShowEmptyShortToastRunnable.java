/*
 * Runnable that shows a short toast with empty text through ToastUtils when run.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowEmptyShortToastRunnable implements Runnable {
    ShowEmptyShortToastRunnable() {
    }

    @Override
    public void run() {
        ToastUtils.showToast("", Toast.LENGTH_SHORT);
    }
}
