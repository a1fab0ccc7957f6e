/*
 * Two callbacks, one when a timer starts and one when it finishes.
 */
package com.dorvefen.reader.call;

public interface TimerTaskListener {
    void onTimerStart();

    void onTimerFinish();
}
