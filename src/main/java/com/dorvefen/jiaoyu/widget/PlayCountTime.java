/*
 * CountDownTimer that reports each tick to a PlayCountListener as a remaining time in mm:ss,
 * together with the play count given at construction, and then signals the end. When a listener is
 * present, onFinish sets the count to -1 before calling the listener; without one, nothing
 * changes.
 */
package com.dorvefen.jiaoyu.widget;

import android.os.CountDownTimer;

import com.dorvefen.jiaoyu.call.PlayCountListener;

public class PlayCountTime  extends CountDownTimer {

    private PlayCountListener listener;
    private int playCount;

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null)
            listener.onPlayCount(formatTime(millisUntilFinished), playCount);
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            playCount = -1;
            listener.onFinish();
        }
    }

    /**
     * 转换时间格式
     */
    public String formatTime(long millisecond) {
        // Minutes are not wrapped into hours, so one hour shows as "60:00". For example, 125000 ms
        // gives 2 min and 5 s, that is "02:05"; anything under 1000 ms gives "00:00".
        int minute = (int) (millisecond / 1000 / 60);
        int second = (int) (millisecond / 1000 % 60);

        String str_miniute, str_second;
        if (minute < 10) {
            str_miniute = "0" + minute;
        } else {
            str_miniute = "" + minute;
        }
        if (second < 10) {
            str_second = "0" + second;
        } else {
            str_second = "" + second;
        }
        return str_miniute + ":" + str_second;
    }

    public PlayCountTime(long millisInFuture, long countDownInterval, PlayCountListener listener, int playCount) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.playCount = playCount;
    }

    /**
     * A zero-length timer with a null listener, so both callbacks do nothing.
     */
    protected PlayCountTime() {
        super(0, 0);

    }
}
