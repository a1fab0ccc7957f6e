/*
 * WebView that passes vertical finger drags to a nested-scrolling parent, using view-relative
 * touch coordinates. Those coordinates shift when the parent moves this view, so totalOffsetY adds
 * up the window offsets reported during the gesture and is added to every event. A copy shifted
 * further by this move's offsets is what the WebView receives on moves. DOWN starts nested
 * scrolling on both axes; UP, CANCEL or a second pointer stops it. initHelper creates the helper
 * used by the overridden methods, so it runs in every constructor before any of them is called.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView2 extends WebView implements NestedScrollingChild2 {
    /**
     * Null until initHelper runs; the overrides below dereference it.
     */
    private NestedScrollingChildHelper childHelper;
    private final int[] offsetInWindow = new int[2];
    private final int[] consumedOffset = new int[2];
    private int lastY;
    /**
     * Total vertical shift of this view during the current gesture; reset on each DOWN.
     */
    private int totalOffsetY;
    /**
     * Screen positions of the view at DOWN and at UP, compared to tell a tap from a drag that
     * moved the view.
     */
    private int[] downLocation = new int[2];
    private int[] upLocation = new int[2];

    public NestedScrollWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    public NestedScrollWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView2(Context context) {
        super(context);
        initHelper();
    }

    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // The copy is shifted by the accumulated offset and then by this move's offsets.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            totalOffsetY =0;
        }
        // Read before the offset is applied, so lastY and deltaY stay in the view's own
        // coordinates.
        int y = (int) event.getY();
        // The original and the copy both get the accumulated offset, so events passed to the
        // WebView from any branch use the same frame.
        event.offsetLocation(0, totalOffsetY);
        trackedEvent.offsetLocation(0, totalOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getLocationOnScreen(downLocation);
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL | ViewCompat
                        .SCROLL_AXIS_HORIZONTAL);
                returnValue = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
                getLocationOnScreen(upLocation);
                stopNestedScroll();
                // The WebView gets the UP only if the view did not move on screen during the
                // gesture, so taps reach the page but drags that moved the parent do not.
                if(upLocation[1] == downLocation[1]) {
                    returnValue = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; for example, lastY 400 and y 380 give 20.
                int deltaY = lastY - y;
                if (dispatchNestedPreScroll(0, deltaY, consumedOffset, offsetInWindow)) {
                    deltaY -= consumedOffset[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    totalOffsetY += offsetInWindow[1];
                }

                int oldY = getScrollY();
                // Subtracting the shift keeps the view's own movement from counting as finger
                // movement. For example, with y 380 and the view moved up 20 (offset -20), lastY
                // becomes 400.
                lastY = y - offsetInWindow[1];
                // Only the top edge is clamped. For example, scrollY 10 with deltaY -30 gives
                // newScrollY 0, dyConsumed -10 and dyUnconsumed -20 for the parent. The WebView is
                // not scrolled here; the numbers only tell the parent how much the page can
                // absorb.
                final int newScrollY = Math.max(0, oldY + deltaY);
                int dxConsumed = 0;
                int dyConsumed = newScrollY - oldY;
                int dxUnconsumed = 0;
                int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                        dyUnconsumed, offsetInWindow)) {
                    lastY -= offsetInWindow[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    totalOffsetY += offsetInWindow[1];
                }

                // As with the pre-scroll, the WebView sees the move only when the parent took
                // nothing and did not move this view.
                if (consumedOffset[1] == 0 && offsetInWindow[1] == 0) {
                    returnValue = super.onTouchEvent(trackedEvent);
                    trackedEvent.recycle();
                }
                break;
        }


        return returnValue;
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow,type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }



}
