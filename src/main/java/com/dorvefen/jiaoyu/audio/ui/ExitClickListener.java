/*
 * Closes the floating SuspendPop window on a quick repeat click, and shows a hint otherwise.
 */
package com.dorvefen.jiaoyu.audio.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ExitClickListener implements View.OnClickListener {
    SuspendPop suspendPop;
    Context context;
    long[] clickTimes;

    @Override
    public void onClick(View v) {
        Log.i(suspendPop.TAG, "点击了");
        //连击两次才有效
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // clickTimes is a sliding window: after the shift, index 0 holds the click
        // clickTimes.length-1 presses ago.
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // With two slots, clicks at 1000 and 1500 ms are 500 apart, under 700, so the window
        // closes.
        if (SystemClock.uptimeMillis() - clickTimes[0] >= 500 + 200) {
            Log.i(suspendPop.TAG, "要执行");
            Toast.makeText(context, "连续点击两次以退出", Toast.LENGTH_SHORT).show();
        } else {
            Log.i(suspendPop.TAG, "即将关闭");
            if (SuspendPop.isAttached) {
                suspendPop.windowManager.removeView(suspendPop.rootView);
                SuspendPop.isAttached = false;
            }
        }

    }



}
