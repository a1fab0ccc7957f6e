/*
 * Closes the floating view on a quick repeated click and otherwise shows a toast asking for one.
 * Click times slide through a fixed array. The view is removed from the window manager, and the
 * shared showing flag cleared, only when the oldest recorded click is under 700 ms old.
 */
package com.dorvefen.reader.audio.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SuspendPop$2 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    long[] clickTimes;
    Context context;
    SuspendPop suspendPop;

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 131, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.i(this.suspendPop.tag, "点击了");
        // Shifts every entry one slot left and writes the newest time at the end. With two slots,
        // clicks at 1000 and 1500 ms give a gap of 500, which closes the view.
        System.arraycopy(this.clickTimes, 1, this.clickTimes, 0, this.clickTimes.length - 1);
        this.clickTimes[this.clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - this.clickTimes[0] >= 700) {
            Log.i(this.suspendPop.tag, "要执行");
            Toast.makeText(this.context, "连续点击两次以退出", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(this.suspendPop.tag, "即将关闭");
        // The flag check avoids removing a view that is no longer attached.
        if (SuspendPop.showing) {
            this.suspendPop.windowManager.removeView(this.suspendPop.suspendView);
            SuspendPop.showing = false;
        }
    }
}
