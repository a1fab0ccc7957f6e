/*
 * Single callback that reports, as a boolean, whether playback is allowed.
 */
package com.dorvefen.jiaoyu.call;

public interface OnCanPlayListener {

    boolean isPlayable();
}
