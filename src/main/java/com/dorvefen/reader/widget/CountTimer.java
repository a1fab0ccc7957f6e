/*
 * Counts down on a TextView, showing the remaining seconds and disabling it, then re-enabling it
 * with a retry label when done; the view is held weakly so the timer doesn't keep it alive.
 */
package com.dorvefen.reader.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时
 */

public class CountTimer extends CountDownTimer {

    private WeakReference<TextView> textViewRef;

    public CountTimer(long millisInFuture, long countDownInterval, TextView t) {
        super(millisInFuture, countDownInterval);
        textViewRef = new WeakReference<>(t);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textViewRef.get() != null) {
            // Integer division truncates, so 59,500 ms remaining shows 59.
            textViewRef.get().setText(millisUntilFinished / 1000 + "秒");
            textViewRef.get().setClickable(false);
            textViewRef.get().setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        if (textViewRef.get() != null) {
            textViewRef.get().setText("重新获取");
            textViewRef.get().setClickable(true);
            textViewRef.get().setEnabled(true);
        }
    }
}
