/*
 * Image button the user can drag around inside its parent. A short, nearly still press is reported
 * as a click instead, and a real drag ends with an animated slide toward the left or right side.
 * Touch handling clamps each applied move to the parent size captured on ACTION_DOWN and reports
 * moves and the drop point to dragListener. Separately, rotateAnimator spins the view without end,
 * and toggleRotation and stopRotation step it through the animState values. Every constructor
 * calls initAnimation, so the animator exists before those calls.
 */
package com.dorvefen.reader.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dorvefen.reader.R;
import com.dorvefen.reader.call.OnDragChangeListener;
import com.dorvefen.reader.call.onFloatButtonClickLister;
import com.dorvefen.reader.event.MainEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.utils.DisplayUtils;
import com.galsatra.baselibs.utils.ValuesUtil;

public class DragFloatActionButton extends AppCompatImageView {
    public static ChangeQuickRedirect quickRedirect;  // change quick redirect flag
    /**
     * Raw screen position where the view was last moved. Small moves do not update it, so they add
     * up until they cross the threshold.
     */
    private int lastRawY;
    private int lastRawX;
    /**
     * True only while the latest move event actually moved the view; isAtEdge depends on it.
     */
    private boolean dragging;
    /**
     * Parent size, read on each ACTION_DOWN; while either value is zero, moves are ignored.
     */
    private int parentWidth;
    private int parentHeight;

    public onFloatButtonClickLister clickListener;
    public OnDragChangeListener dragListener;

    private ObjectAnimator rotateAnimator;//转动的动画
    public int animState;//移动还是暂停
    public int flag = 0;
    public MainEvent musicData;

    public void setMusicData(MainEvent musicData) {
        this.musicData = musicData;
    }

    public DragFloatActionButton(Context context) {
        super(context);
        initAnimation();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();

    }

    private void initAnimation() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 2240, new Class[]{}, Void.TYPE)
                .isSupported) {
            return;
        }
//        最开始没动
        animState = 3;

//        旋转角度，动画控制的是旋转属性，动画初始值，动画结束值
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
//        设置动画时间
        rotateAnimator.setDuration(3000);
//        设置插值器
        rotateAnimator.setInterpolator(new LinearInterpolator());
//        设置重复播放次数，无限循环
        rotateAnimator.setRepeatCount(-1);
//        表示顺序播放
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);

    }

    float lastX = 0;
    float lastY = 0;
    /**
     * Total absolute travel in view-local coordinates since ACTION_DOWN, used with downTime to
     * tell a click from a drag.
     */
    float moveX = 0;
    float moveY = 0;
    long downTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{event}, this, quickRedirect, false, 2241, new Class[]{MotionEvent.class},
                        Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action)//每次事件开始都会走这里  最主要的一段
        {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                // Keeps ancestors such as scrolling containers from taking over the gesture while
                // the button is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = x;
                lastRawY = y;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                lastX = event.getX();
                lastY = event.getY();
                moveX = 0;
                moveY= 0;
                downTime= System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    dragging = false;
                    break;
                }
                dragging = true;
                int dx = x - lastRawX;
                int dy = y - lastRawY;
                // Distance from the last applied position: dx 6 and dy 8 give 10 and move the
                // view, while dx 3 and dy 4 give 5 and are dropped.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                //是否活动了？
                if (distance < 10) {
                    dragging = false;//没移动
                    break;
                }
                // The target is clamped to the range from 0 to the parent size minus the view
                // size; with parent width 1080 and view width 120, an x of 1000 becomes 960.
                float newX = getX() + dx;
                float newY = getY() + dy;
                //检测是否到达边缘 左上右下
                if (newX < 0) {
                    newX = 0;
                } else if (newX > parentWidth - getWidth()) {
                    newX = parentWidth - getWidth();
                }
                if (newY < 0) {
                    newY = 0;
                } else if (newY > parentHeight - getHeight()) {
                    newY = parentHeight - getHeight();
                }
                setX(newX);
                setY(newY);
                lastRawX = x;
                lastRawY = y;

                moveX = moveX+Math.abs(event.getX()-lastX);
                moveY = moveY + Math.abs(event.getY()-lastY) ;
                lastX = event.getX();
                lastY = event.getY();

                // dragging is always true at this point, so onDragStart fires on every applied
                // move, not only the first.
                if (dragListener != null && dragging) {
                    dragListener.onDragStart(x, y);
                }

                Log.i("aa",  "isDrag=" + dragging + "getX="+getX() + ";getY="+getY()+";parentWidth="+parentWidth);
                break;
            default:
                break;
            case MotionEvent.ACTION_UP:
                long moveTime =System.currentTimeMillis()- downTime;
                Log.i("moveTime",  "moveTime=" + moveTime + "moveX="+moveX + ";moveY="+moveY);
                // A press shorter than 200 ms counts as a click when both axes moved less than
                // 20 px; returning false here skips the snap.
                if (moveTime<200 && (moveX<20 && moveY<20)){
                    if (clickListener!=null){
                        clickListener.onFloatButtonClick();
                    }
                    return false;
                }

                if (lastRawX > parentWidth - getWidth()) {
                    lastRawX = parentWidth - getWidth();
                }

                // After an applied move dragging is still true, so isAtEdge is false and the view
                // slides. It stays put only when the last move was below the threshold and x
                // already sits exactly at a bound.
                if (!isAtEdge()) {

                    setPressed(false);

                    // The side is chosen by the raw finger x against half the parent width. Both
                    // slides stop 10 px inside the bound: with parent 1080, view 120 and x 500,
                    // xBy adds 450 and the view ends at 950.
                    if (x >= parentWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX() - 10).start();
                    } else {
                        ObjectAnimator animator =
                                ObjectAnimator.ofFloat(this, "x", getX(), 10);

                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
//                    结束时的位置
                    if (dragListener != null) {
                        dragListener.onDragEnd(x, y);
                    }
                }

                break;

        }
        // Returns true while the view is not at an edge, consuming the event without the default
        // handling. The normal ImageView handling runs only when the view rests exactly at a
        // bound.
        return !isAtEdge() || super.onTouchEvent(event);
    }


    public void snapToEdge() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            // Shifts x relative to its current value by half the screen width minus the x70
            // dimension, over 500 ms; nothing happens when the view has no parent.
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                    .xBy(DisplayUtils.getScreenWidth(getContext()) / 2 - ValuesUtil.getDimension(getContext(), R.dimen.x70)).start();
        }
    }

    private boolean isAtEdge() {
        PatchProxyResult result = PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2243, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Exact float comparison, so after a slide that stops 10 px inside the bound this is
        // false.
        return !dragging && (getX() == 0 || getX() == (parentWidth - getWidth()));
    }

    /**
     * 设置动画状态：3表示未开始播放，1表示正在播放，2表示暂停播放
     */
    public void toggleRotation() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any other animState value leaves the animator untouched.
        if (animState == 3) {//没动
            rotateAnimator.start();
            animState = 1;
        } else if (animState == 2) {//暂停了在放
            // Animator pause and resume exist from API 19. Below that, cancel and start are used,
            // so resuming restarts the spin from 0 degrees.
            if (Build.VERSION.SDK_INT >= 19) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
            animState = 1;
        } else if (animState == 1) {//转动了在暂停动画
            if (Build.VERSION.SDK_INT >= 19) {
                rotateAnimator.pause();
            } else {
                rotateAnimator.cancel();
            }
            animState = 2;
        }
    }

    public void stopRotation() {
        if (PatchProxy
                .proxy(new Object[0], this, quickRedirect, false, 2245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // end() applies the final value, 360 degrees, which looks the same as 0; state 3 makes the
        // next toggle start from the beginning.
        rotateAnimator.end();
        animState = 3;
    }

    public void setOnFloatButtonClickLister(onFloatButtonClickLister clickLister) {
        this.clickListener = clickLister;
    }

    public void setOnDragChangeListener(OnDragChangeListener dragListener) {
        this.dragListener = dragListener;
    }
}
