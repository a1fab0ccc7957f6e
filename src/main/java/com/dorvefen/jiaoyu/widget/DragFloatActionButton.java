/*
 * Turns an image into a button the user can drag within its parent's bounds. A short touch that
 * barely moves counts as a click. On release the button snaps to the left or right side. A
 * listener gets raw coordinates on each accepted move through onDragStart and on release through
 * onDragEnd. Separately, a looping rotation acts as a play indicator, driven by playState through
 * togglePlay and stopRotation.
 */
package com.dorvefen.jiaoyu.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.OnDragChangeListener;
import com.dorvefen.jiaoyu.call.onFloatButtonClickLister;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.galsatra.baselibs.utils.DisplayUtils;
import com.galsatra.baselibs.utils.ValuesUtil;

public class DragFloatActionButton extends AppCompatImageView {


    private int lastRawX;
    private int lastRawY;
    private boolean isDragging;
    /**
     * The parent's size is captured on each ACTION_DOWN, and a zero value disables dragging for
     * that gesture.
     */
    private int parentHeight;
    private int parentWidth;
    private ObjectAnimator rotateAnimator;
    /**
     * 3 means not rotating, 1 rotating and 2 paused, as set by togglePlay and stopRotation.
     */
    public int playState;
    public MainEvent musicData;
    public onFloatButtonClickLister clickListener;
    public OnDragChangeListener dragListener;
    public int dragMode = 0;

    public DragFloatActionButton(Context context) {
        super(context);
        initAnimator();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimator();
    }

    public void setMusicData(MainEvent musicData) {
        this.musicData = musicData;
    }


    private void initAnimator() {
        playState = 3;
        // The rotation makes one full turn every 3 s at constant speed and repeats until it is
        // paused or ended.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        rotateAnimator.setDuration(3000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    float downX = 0;
    float downY = 0;

    /**
     * Sums of local-coordinate movement between accepted moves, used together with the press time
     * to tell a tap from a drag.
     */
    float moveDistanceX = 0;
    float moveDistanceY = 0;

    long downTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://按下
                setPressed(true);
                isDragging = false;
                // Stops scrolling or intercepting parents from taking over the gesture once the
                // button is pressed.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;

                if (getParent() != null) {
                    ViewGroup rl = (ViewGroup) getParent();
                    parentHeight = rl.getHeight();
                    parentWidth = rl.getWidth();
                }
                downX = motionEvent.getX();
                downY = motionEvent.getY();

                moveDistanceX = 0;
                moveDistanceY = 0;

                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // Both parent sizes come from ACTION_DOWN, so if the parent was missing or not
                // measured the move is ignored.
                if (parentHeight > 0 && parentWidth != 0) {
                    isDragging = true;
                } else {
                    isDragging = false;
                    break;
                }
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);//移动距离

                // lastRawX and lastRawY only advance on accepted moves, so small steps add up: two
                // 6 px steps become one 12 px jump on the second.
                if (distance < 10) {//过滤误触发
                    isDragging = false;
                    break;
                }

                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastRawX = rawX;
                lastRawY = rawY;

                moveDistanceX += Math.abs(motionEvent.getX() - downX);
                moveDistanceY += Math.abs(motionEvent.getY() - downY);

                downX = motionEvent.getX();
                downY = motionEvent.getY();

                if (dragListener != null && isDragging) {
                    // This fires on every accepted move, not only the first one.
                    dragListener.onDragStart(rawX, rawY);
                }

                Log.i("aa", "isDrag=" + isDragging + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);
                break;
            case MotionEvent.ACTION_UP:
                long moveTime = System.currentTimeMillis() - downTime;

                Log.i("moveTime", "moveTime=" + moveTime + "moveX=" + moveDistanceX + ";moveY=" + moveDistanceY);

                // Under 200 ms with less than 20 px of summed movement on each axis counts as a
                // click, and returning false here skips both the snap and onDragEnd.
                if (moveTime < 200 && (moveDistanceX < 20 && moveDistanceY < 20)) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                    return false;
                }

                if (lastRawX > (parentWidth - this.getWidth())) { // 如果X坐标超出父布局宽度减去控件宽度
                    lastRawX = parentWidth - this.getWidth(); // 限制在右边界
                }
                // isAtEdge is false whenever the last move was accepted, so a real drag always
                // snaps.
                if (!isAtEdge()) {
                    setPressed(false);

                    // The side is chosen from the finger's raw x against half the parent width;
                    // xBy of the remaining gap lands the button 10 px from the right, so parent
                    // 1080, width 150 and x 700 move it by 220 to 920.
                    if (rawX >= parentWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX() - 10)
                                .start();
                    } else {
                        // 位于左半边时靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 10);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                if (dragListener != null) {
                    dragListener.onDragEnd(rawX, rawY);
                }

                break;
        }
        // DOWN resets isDragging, so it returns true and the view keeps receiving the gesture;
        // after an accepted move the superclass handles the event.
        return isDragging ? super.onTouchEvent(motionEvent) : true;
    }

    public void animateToEdge() {
        if (getParent() != null) {
            // xBy is relative, so the end position is the current x plus half the screen width
            // minus the x70 dimension.
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(DisplayUtils.getScreenWidth(getContext()) / 2 - ValuesUtil.getDimension(getContext(), R.dimen.x70))
                    .start();
        }
    }

    private boolean isAtEdge() {
        float x = getX();
        int parentW = parentWidth;
        int w = getWidth();
        if (!isDragging && (getX() == 0 || getX() == parentWidth - getWidth())) {
            return true;
        } else {
            return false;
        }
    }


    public void togglePlay() {
        if (playState == 3) {
            rotateAnimator.start();
            playState = 1;
        } else if (playState == 2) {
            // From API 19 the rotation pauses and resumes at its current angle, while earlier
            // versions cancel and start again from 0 degrees.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }
            playState = 1;
        } else if (playState == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotateAnimator.pause();
            } else {
                rotateAnimator.cancel();
            }
            playState = 2;
        }
    }

    public void stopRotation() {
        // Returns to state 3, so the next togglePlay starts the animator afresh.
        rotateAnimator.end();
        playState = 3;
    }

    public void setOnFloatButtonClickLister(onFloatButtonClickLister lister) {
        clickListener = lister;
    }

    public void setOnDragChangeListener(OnDragChangeListener dragChangeListener) {
        dragListener = dragChangeListener;
    }
}
