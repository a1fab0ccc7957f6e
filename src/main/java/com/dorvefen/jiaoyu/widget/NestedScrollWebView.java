/*
 * WebView that joins AndroidX nested scrolling as a child, so vertical finger drags and flings
 * after release are shared with a nested-scrolling parent. onTouchEvent tracks raw screen
 * coordinates and sends pre-scroll and scroll calls through one NestedScrollingChildHelper. On
 * release it measures velocity with a VelocityTracker, and startFling starts a Scroller whose
 * per-frame deltas computeScroll sends as non-touch nested scroll. The fields flinging,
 * lastScrollX and lastScrollY are shared by both paths, and resetScrollState at the start of every
 * touch event ends a running fling. For each type the helper expects the order start, pre-scroll,
 * scroll, stop.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild2 {
    private NestedScrollingChildHelper nestedHelper = new NestedScrollingChildHelper(this);
    /**
     * A value of -1 means no touch position is stored; the UP/CANCEL branch sets the fields back
     * to -1 so the next gesture starts fresh.
     */
    private int lastTouchY = -1;
    private int downY = -1;
    private int lastTouchX = -1;
    /**
     * These arrays are reused for every touch dispatch and filled by the helper with what the
     * parent consumed and how far it moved this view in the window.
     */
    private int[] offsetInWindow = new int[2];
    private int[] consumedOffset = new int[2];
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final int[] scrollConsumed = new int[2];
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private boolean flinging;
    /**
     * The Scroller position seen in the previous frame. It starts at 0 because flingScroller
     * always starts the Scroller at the origin, so the first frame's delta is the whole first
     * step.
     */
    private int lastScrollX;
    private int lastScrollY;

    public NestedScrollWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Enabled here so the helper can dispatch from the first gesture; onTouchEvent switches
        // the flag on and off per move.
        setNestedScrollingEnabled (true);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Velocities in pixels per second, scaled for screen density; startFling uses them as the
        // zeroing threshold and the clamp.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The NestedScrollingChild2 methods below all forward to nestedHelper, which remembers the
     * parent found by startNestedScroll for each type: TYPE_TOUCH for drags, TYPE_NON_TOUCH for
     * flings.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedHelper.startNestedScroll(axes, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow,type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedHelper.stopNestedScroll(type);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = false;
        final int action = e.getActionMasked();
        // Clearing fling state on every event means a new touch stops a running fling: the next
        // computeScroll sees flinging false and stops the non-touch nested scroll.
        resetScrollState();
        // If the DOWN of this gesture was not seen, the first event seeds the position, so its
        // delta comes out as zero.
        if (lastTouchX == -1 || lastTouchY == -1) {
            // Raw screen coordinates are used, so a parent that moves this view does not distort
            // the finger deltas.
            lastTouchY = (int) e.getRawY();
            lastTouchX = (int) e.getRawX();
        }

        if(velocityTracker == null) {
            velocityTracker = velocityTracker.obtain();
        }
        // One tracker serves the whole lifetime of the view; it is cleared, not recycled, after
        // each gesture.
        velocityTracker.addMovement(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) e.getRawY();
                lastTouchX = (int) e.getRawX();
                downY = (int) e.getRawY();
                setNestedScrollingEnabled(true);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                handled = super.onTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) e.getRawY();
                int currentX = (int) e.getRawX();

                // A positive delta means the finger moved up; for example, last 500 and current
                // 480 give dy 20.
                int dy = lastTouchY - currentY;
                int dx = lastTouchX - currentX;

                // The finger moves down. At the top of the page the parent is offered no vertical
                // pre-scroll, and the whole dy reaches it afterwards as unconsumed. Away from the
                // top, nested scrolling is switched off, so the helper dispatches nothing and the
                // WebView scrolls its own content back first.
                if (dy < 0) {
                    if (getScrollY() == 0) {
                        setNestedScrollingEnabled(true);
                        if (dispatchNestedPreScroll(dx, 0,
                                consumedOffset, offsetInWindow, ViewCompat.TYPE_TOUCH)) {
                            dy -= consumedOffset[1];
                            dx -= consumedOffset[0];
                        }

                        int consumedY = 0;
                        consumedY = scrollVertical(dy);
                        dispatchNestedScroll(0, consumedY, dx - 0, dy - consumedY,
                                offsetInWindow, ViewCompat.TYPE_TOUCH);
                    } else {
                        setNestedScrollingEnabled(false);
                    }

                } else {
                    // Upward or zero moves go to the parent first through pre-scroll, so it can
                    // take part of the delta before the WebView.
                    if (dispatchNestedPreScroll(dx, dy,
                            consumedOffset, offsetInWindow, ViewCompat.TYPE_TOUCH)) {
                        dy -= consumedOffset[1];
                        dx -= consumedOffset[0];
                    }
                    int consumedY = 0;
                    // scrollVertical returns 0, so all of the remaining dy is reported to the
                    // parent as unconsumed.
                    consumedY = scrollVertical(dy);
                    dispatchNestedScroll(0, consumedY, dx - 0, dy - consumedY,
                            offsetInWindow, ViewCompat.TYPE_TOUCH);
                }

                lastTouchY = currentY;
                lastTouchX = currentX;
                // The WebView handles the move itself only when the parent took no vertical delta
                // and did not move this view in the window; otherwise both would scroll for one
                // finger move.
                if (consumedOffset[1] == 0 && offsetInWindow[1] == 0) {

                    handled = super.onTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                stopNestedScroll(ViewCompat.TYPE_TOUCH);

                // The 1000 unit gives pixels per second, capped at maxFlingVelocity in each
                // direction.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int xvel = (int) velocityTracker.getXVelocity();
                int yvel = (int) velocityTracker.getYVelocity();

                // The touch stream is stopped before the fling starts, so the parent sees the drag
                // end before the non-touch stream begins.
                startFling(xvel, yvel);

                if(velocityTracker != null) {
                    velocityTracker.clear();
                }

                // UP or CANCEL reaches the WebView only if the finger ended within 10 raw pixels
                // of where it went down, so taps reach the page and drag ends do not; for example,
                // down 300 and up 308 passes, up 320 does not.
                if (Math.abs(e.getRawY() - downY) <= 10) {
                    handled = super.onTouchEvent(e);
                }

                // 这次事件序列处理完毕恢复现场
                lastTouchY = -1;
                lastTouchX = -1;
                break;
            default:
                break;

        }


        return handled;
    }


    /**
     * Each axis below the minimum is zeroed on its own. For example, with a minimum of 50,
     * velocities (30, -800) become (0, -800) and only a vertical fling starts. With both zero it
     * returns false and no non-touch nested scroll is started. Otherwise both values are clamped
     * to ±maxFlingVelocity.
     */
    private boolean startFling(int xvel, int yvel) {
        if (Math.abs(xvel) < minFlingVelocity) {
            xvel = 0;
        }
        if (Math.abs(yvel) < minFlingVelocity) {
            yvel = 0;
        }
        if (xvel == 0 && yvel == 0) {
            return false;
        }

        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);

        xvel = Math.max(-maxFlingVelocity, Math.min(xvel, maxFlingVelocity));
        yvel = Math.max(-maxFlingVelocity, Math.min(yvel, maxFlingVelocity));
        flingScroller(xvel, yvel);
        return true;
    }

    private void flingScroller(int xvel, int yvel) {
        flinging = true;
        // Unbounded limits and a start at the origin mean only the differences between frames
        // matter. postInvalidate leads to a redraw, which calls computeScroll.
        scroller.fling(0, 0, xvel, yvel,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame, delta = previous minus current, so signs match the touch dy. A positive yvel
        // (finger moving down) makes currY grow; 0 to 40 gives dy -40, like a downward drag.
        if (scroller.computeScrollOffset() && flinging) {
            // 未到达目标位置
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            int dx = lastScrollX - x;
            int dy = lastScrollY - y;

            lastScrollX = x;
            lastScrollY = y;

            // A null window offset is passed because the fling path does not track how far the
            // view moved on screen.
            if (dispatchNestedPreScroll(dx, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                dx -= scrollConsumed[0];
                dy -= scrollConsumed[1];
            }

            int consumedX = 0;
            int consumedY = 0;
            int unconsumedX = 0;
            int unconsumedY = 0;

            // The helpers return 0, so the whole remaining delta on each axis goes to the parent
            // as unconsumed.
            if (dx != 0) {
                //先滚动X轴
                consumedX = scrollHorizontal(dx);
                unconsumedX = dx - consumedX;
            }
            if (dy != 0) {
                // 再滚动Y轴
                consumedY = overscrollVertical(dy);
                unconsumedY = dy - consumedY;
            }

            dispatchNestedScroll(consumedX, consumedY, unconsumedX, unconsumedY,
                    null, ViewCompat.TYPE_NON_TOUCH);

            // Schedules the next frame; the loop ends when the Scroller finishes or a touch clears
            // flinging.
            postInvalidate();
        } else {
            // 到达目标位置
            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH); // 停止滚动嵌套
            // Setting lastScrollX and lastScrollY back to 0 matches the origin the next fling
            // starts from.
            resetScrollState();
        }
    }

    private void resetScrollState() {
        flinging = false;
        lastScrollX = 0;
        lastScrollY = 0;
    }

    private int overscrollVertical(int dy) {
        return 0;
    }

    private int scrollHorizontal(int dx) {
        return 0;
    }

    private int scrollVertical(int dy) {
        return 0;
    }

    public int getWebViewContentHeight() {
        // The WebView content height is scaled by display density into screen pixels; for example,
        // 2000 × 2.75 = 5500.
        return (int) (getContentHeight() * getContext().getResources().getDisplayMetrics().density);
    }
}
