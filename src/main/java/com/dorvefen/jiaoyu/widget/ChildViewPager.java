/*
 * A ViewPager that stops its parent from intercepting touches during a gesture and reports taps to
 * one listener. onTouchEvent saves the down point, blocks parent interception on down and move,
 * and on up calls notifySingleTouch when the lift point equals the down point.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.graphics.PointF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决ViewPage 滑动冲突
 */

public class ChildViewPager extends ViewPager {
    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Set only on ACTION_DOWN; currentPoint is refreshed on every event, so on ACTION_UP it holds
     * the lift point.
     */
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();

            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // currentPoint already holds the up coordinates, and the comparison is exact, so down at
        // (10.0, 20.0) and up at (10.5, 20.0) counts as a swipe, not a tap.
        if (event.getAction() == MotionEvent.ACTION_UP &&
                downPoint.x == currentPoint.x &&
                downPoint.y == currentPoint.y) {
            notifySingleTouch();
        }
        return super.onTouchEvent(event);
    }

    OnSingleTouchListener touchListener;

    /**
     * Does nothing when no listener is set.
     */
    public void notifySingleTouch() {
        if (touchListener != null) {
            touchListener.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.touchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }
}
