/*
 * Carries a type and, from the second constructor, a speed that otherwise stays 0.0f.
 */
package com.dorvefen.jiaoyu.event;

public class MusicEvent {

    public int type;
    public float speed;

    public MusicEvent(int type) {
                this.type = type;
            }

    public MusicEvent(int type,float speed) {
                this.type = type;
                this.speed = speed;
            }
}
