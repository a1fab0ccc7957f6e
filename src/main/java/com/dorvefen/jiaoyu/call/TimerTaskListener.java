/*
 * Timer callbacks: a run signal, ticks that carry a millisecond value, and cancellation.
 */
package com.dorvefen.jiaoyu.call;

public interface TimerTaskListener {

    void onTaskRun();

    void onTick(long millis);

    void onCancel();
}
