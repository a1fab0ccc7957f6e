/*
 * Callbacks for when quick playback starts and when its float speed changes.
 */
package com.dorvefen.reader.call;

public interface PlayQuicklyListener {
    void onQuicklyStart();

    void onQuicklySpeedChanged(float speed);
}
