/*
 * Countdown that, on each tick, hands the remaining time as mm:ss text to a PlayCountListener
 * together with a stored list position. On completion it clears the position and asks the listener
 * to reset. formatTime does the text conversion and can also be called on its own.
 */
package com.dorvefen.reader.widget;

import android.os.CountDownTimer;

import com.dorvefen.reader.call.PlayCountListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PlayCountTime extends CountDownTimer {
    public static ChangeQuickRedirect quickRedirect;  // change quick redirect flag
    private PlayCountListener listener;
    /**
     * Index of the item being counted down; -1 means none.
     */
    private int position = -1;

    /**
     * @param millisInFuture    从开始调用start()到倒计时完成并调用onFinish()的毫秒数
     * @param countDownInterval 接收onTick(long)回调的间隔时间 毫秒
     */
    public PlayCountTime(long millisInFuture, long countDownInterval,
                         PlayCountListener listener, int currentPosition) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.position = currentPosition;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (PatchProxy
                .proxy(new Object[]{millisUntilFinished}, this, quickRedirect, false, 2252, new Class[]{
                        long.class
                }, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onPlayCountRecorded(formatTime(millisUntilFinished),position);
        }
    }

    @Override
    public void onFinish() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2253, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (listener != null){
            // The position is cleared only when a listener is set.
            position = -1;
            listener.onPlayCountReset();
        }
    }


    public String formatTime(long millisecond){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{millisecond}, this, quickRedirect, false, 2254, new Class[]{
                        long.class
                }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Whole seconds, truncated: 999 ms shows as 00:00. Minutes are not capped, so 3,600,000 ms
        // gives 60:00.
        long totalTime = millisecond /1000;
        int m = (int)(totalTime /60);
        int s = (int)(totalTime%60);
        // Each part below 10 gets a leading zero: 125,000 ms gives m 2 and s 5, so 02:05.
        if (m<10){
            if (s<10){
                return "0"+m+":"+"0"+s;
            }else {
                return "0"+m+":"+s;
            }
        }else {
            if (s<10){
                return m+":"+"0"+s;
            }else {
                return m+":"+s;
            }

        }
    }
}
