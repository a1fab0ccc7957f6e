/*
 * Carries a comment-related notice in public fields that one of two constructors fills. Each
 * constructor leaves the other fields at their defaults: new CommentEvent(1, 5) keeps time null
 * and allType 0, while the three-argument form leaves count 0.
 */
package com.dorvefen.reader.event;

import com.meituan.robust.ChangeQuickRedirect;

public class CommentEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public int count;
    public String time;
    public int allType;

    public CommentEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public CommentEvent(int type, String time, int allType) {
        this.type = type;
        this.time = time;
        this.allType = allType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
