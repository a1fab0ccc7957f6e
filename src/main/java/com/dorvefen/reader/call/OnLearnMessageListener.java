/*
 * Single callback reporting a learn-message change, with an isHome flag passed along.
 */
package com.dorvefen.reader.call;

public interface OnLearnMessageListener {
    void onLearnMessageChanged(boolean isHome);
}
