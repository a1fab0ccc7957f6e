/*
 * Drags the floating SuspendPop window up and down, and lets a press go on as a click only when it
 * is short.
 */
package com.dorvefen.jiaoyu.audio.ui;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    SuspendPop suspendPop;
    //手指在屏幕按下时纵坐标
    float lastRawY;
    long downTime;
    long upTime;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down lets the view still get its click.
                lastRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                return false;
            case MotionEvent.ACTION_MOVE:
                // RawX是触点相对于屏幕的坐标，所以它的坐标系是以屏幕左上角为原点，X轴向右增大，Y轴向下增大，本例中也就是以父窗体为参考系；
                //除RawX/RawY外，还有X/Y两个属性，但它们是触点相对于接收此次事件的View的坐标，也就是说它们是以被点击的button为参考系的
                float changePy = lastRawY - event.getRawY();
                // The window moves by the finger's change in screen Y: a move from 500 to 530
                // gives -30 added to y.
                suspendPop.layoutParams.y += changePy;
                //更新pop的y位置
                if (SuspendPop.isAttached) {
                    suspendPop.windowManager.updateViewLayout(suspendPop.rootView, suspendPop.layoutParams);
                }
                //更新完成后，上一次的值变成当下的值
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Returning true for presses over 200 ms uses up the event, so no click fires
                // after a drag or long press.
                upTime = System.currentTimeMillis();
                //如果点击时间超过200ms,就不认为是点击事件
                return upTime - downTime > 200;
        }
        return false;
    }



}
