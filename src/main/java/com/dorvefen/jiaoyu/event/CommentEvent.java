/*
 * Carries a comment update built either from a type and count, or from a type, time string and
 * allType; fields the chosen constructor skips keep 0 or null.
 */
package com.dorvefen.jiaoyu.event;

public class CommentEvent {

    public int type;
    public int count;
    public String time;
    public int allType;

    public CommentEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }
    public CommentEvent(int type, String time,int allType) {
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
