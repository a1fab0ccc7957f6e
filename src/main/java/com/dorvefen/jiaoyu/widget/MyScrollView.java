/*
 * Gives a nested scroll view a rubber-band overscroll: while the scroll position sits at its top
 * or bottom bound, finger moves shift the first child's layout by a quarter of the drag, and
 * lifting the finger animates it back. onFinishInflate captures that child, and onTouchEvent
 * passes each event to commOnTouchEvent before the normal scroll handling. originalRect holds the
 * child's resting bounds from the first boundary move until release. Each method first asks
 * PatchProxy whether quickRedirect supplies a replacement; if it does, that result is returned and
 * the body is skipped.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyScrollView extends NestedScrollView {
    public static ChangeQuickRedirect quickRedirect;  // change quick redirect flag
    /**
     * Y of the previous event in view coordinates. It is updated on every move, so each move is
     * measured from the last one rather than from the down point.
     */
    private float lastTouchY;

    /**
     * Resting bounds of the child; empty means no overscroll is in progress.
     */
    private Rect originalRect = new Rect();

    private View contentView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2246, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onFinishInflate();
        // Without a child, contentView stays null and onTouchEvent skips the overscroll logic.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{ev}, this, quickRedirect, false, 2247, new Class[]{MotionEvent.class},
                        Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        commOnTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void commOnTouchEvent(MotionEvent ev) {
        if (PatchProxy
                .proxy(new Object[]{ev}, this, quickRedirect, false, 2248, new Class[]{MotionEvent.class},
                        Void.TYPE).isSupported) {
            return;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentY;
                float deltaY;
                int moveFactor;
                //计算拖动的距离
                currentY = ev.getY();
                deltaY = lastTouchY - currentY;
                //--这里用除以4,达到一个缩放的效果
                moveFactor = (int) deltaY / 4;
                lastTouchY = currentY;
                //满足这两个条件之一,才执行下面的代码
                if (isAtScrollBoundary()) {
                    //判断是否需要记录控件原始坐标(左,上,右,下),只需要记录一次就可以了
                    if (originalRect.isEmpty()) {
                        // The first boundary move only records the bounds and returns, so the
                        // child starts shifting on the next move. A child with zero height leaves
                        // the rect empty, so it is recorded again on every move.
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                        return;
                    }
                    //执行布局移动
                    contentView.layout(contentView.getLeft(), contentView.getTop() - moveFactor,
                            contentView.getRight(), contentView.getBottom() - moveFactor);
                }
                break;

            case MotionEvent.ACTION_UP:
                //如果控件的view发生了移动
                if (hasMoved()) {
                    //手指松开之后重新恢复原状
                    resetPosition();

                }
                break;
        }
    }

    /**
     * 回缩动画
     */
    public void resetPosition() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The translation runs 200 ms, from an offset equal to the current top to the recorded
        // top. The offsets are relative to the position set by the layout call that follows.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(),
                originalRect.top);
        anim.setDuration(200);
        contentView.startAnimation(anim);
        //设置回到正常的布局位置
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);
        // Clearing the rect lets the next boundary drag record fresh bounds and makes hasMoved
        // return false.
        originalRect.setEmpty();
    }


    /**
     * 判断是否需要回缩动画
     */
    public boolean hasMoved() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2250, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !originalRect.isEmpty();
    }

    /**
     * 判断滚动到边界
     */
    public boolean isAtScrollBoundary() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2251, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Largest scroll offset: content 2000 px tall in an 800 px view gives 1200. When the
        // content is shorter than the view the value is negative, so only scrollY 0 counts as a
        // boundary.
        int scrollViewMeasuredHeight = contentView.getMeasuredHeight() - getHeight();
        int scollY = getScrollY();
        return scollY == 0 || scollY == scrollViewMeasuredHeight;
    }

}
