/*
 * Reports the start and end of a drag, each with progress and maximum values.
 */
package com.dorvefen.jiaoyu.call;

public interface OnDragChangeListener {

    void onDragStart(int currentProgress, int maxProgress);

    void onDragEnd(int progress, int max);
}
