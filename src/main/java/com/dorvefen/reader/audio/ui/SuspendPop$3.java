/*
 * Lets the user drag the floating view up and down, and tells short taps from longer presses. A
 * down event records the raw Y and the time. Each move shifts the window's y by the finger's
 * travel and pushes the new layout while the view is shown. An up event reports whether the press
 * lasted over 200 ms.
 */
package com.dorvefen.reader.audio.ui;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SuspendPop$3 implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    float lastY;
    long downTime;
    long upTime;
    SuspendPop suspendPop;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = v;
        arrayOfObject[1] = event;
        PatchProxyResult proxyResult = PatchProxy.proxy(arrayOfObject, this, patchRedirect, false, 132, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastY = event.getRawY();
                this.downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // The offset runs opposite to screen Y: moving the finger from 500 to 530 gives dy
                // of -30 and lowers layoutParams.y by 30. The compound assignment truncates the
                // float sum to an int.
                float dy = this.lastY - event.getRawY();
                this.suspendPop.layoutParams.y += dy;
                if (SuspendPop.showing) {
                    this.suspendPop.windowManager.updateViewLayout(this.suspendPop.suspendView, this.suspendPop.layoutParams);
                }
                // Updating lastY makes each move apply only its own step, not the total distance
                // from the down point.
                this.lastY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                this.upTime = System.currentTimeMillis();
                // A press longer than 200 ms returns true, which consumes the up event so the
                // view's click handling does not run after a drag. Quicker taps return false and
                // still count as clicks.
                return this.upTime - this.downTime > 200;
        }
        return false;
    }
}
