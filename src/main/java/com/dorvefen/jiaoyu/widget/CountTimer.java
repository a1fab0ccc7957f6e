package com.dorvefen.jiaoyu.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Countdown for a resend label. The view is held weakly, so the timer does not keep a destroyed
 * screen alive.
 */
public class CountTimer extends CountDownTimer {
    private WeakReference<TextView> textViewRef;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        textViewRef = new WeakReference<>(tv);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textViewRef.get() != null) {
            // Integer division floors the value, so 59999 ms shows "59秒". The label stays disabled
            // while counting.
            textViewRef.get().setText(millisUntilFinished / 1000 + "秒");
            textViewRef.get().setClickable(false);
            textViewRef.get().setEnabled(false);
        }
    }

    @Override
    public void onFinish() {
        if (textViewRef.get() != null) {
            // Re-enables the label so it can be tapped again.
            textViewRef.get().setText("重新获取");
            textViewRef.get().setClickable(true);
            textViewRef.get().setEnabled(true);
        }
    }
}
