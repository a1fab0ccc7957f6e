/*
 * Plain holder mirroring the what, arg1 and obj fields of Android's Message.
 */
package com.dorvefen.jiaoyu.share;

public class ShareMessage {
    public final static int AUTH_COMPLETE_MESSAGE = 65435;

    public final static int QQ_MESSAGE = 2;

    public int what;
    public int arg1;
    public Object obj;
}
