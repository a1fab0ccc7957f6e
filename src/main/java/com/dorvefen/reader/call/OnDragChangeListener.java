/*
 * Receives the x and y coordinates where a drag starts and ends.
 */
package com.dorvefen.reader.call;

public interface OnDragChangeListener {
    void onDragStart(int x, int y);

    void onDragEnd(int x, int y);
}
