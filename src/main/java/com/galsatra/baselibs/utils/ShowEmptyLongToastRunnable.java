/*
 * Runnable that shows a long toast with empty text through ToastUtils when run.
 */
package com.galsatra.baselibs.utils;

import android.widget.Toast;

public final class ShowEmptyLongToastRunnable implements Runnable {
    ShowEmptyLongToastRunnable() {
    }

    @Override
    public void run() {
        ToastUtils.showToast("", Toast.LENGTH_LONG);
    }
}
