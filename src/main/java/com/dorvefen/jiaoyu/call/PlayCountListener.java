/*
 * Reports a message id with its play count, plus a separate finish callback.
 */
package com.dorvefen.jiaoyu.call;

public interface PlayCountListener {

    void onPlayCount(String msgId, int playCount);

    void onFinish();
}
