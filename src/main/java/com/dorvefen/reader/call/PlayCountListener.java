/*
 * Callbacks for resetting a play count and recording a count string at a position.
 */
package com.dorvefen.reader.call;

public interface PlayCountListener {
    void onPlayCountReset();

    void onPlayCountRecorded(String count, int position);
}
