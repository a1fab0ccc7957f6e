/*
 * Carries a type code and an optional speed; the one-argument constructor leaves speed at 0.0f.
 */
package com.dorvefen.reader.event;

public class MusicEvent {

    public int type;
    public float speed;

    public MusicEvent(int type) {
        this.type = type;
    }

    public MusicEvent(int type, float speed) {
        this.type = type;
        this.speed = speed;
    }
}
