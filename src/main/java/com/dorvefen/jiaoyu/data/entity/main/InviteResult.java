/*
 * Holds a single give_img string; the getter returns "" when it is null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

public class InviteResult {

    private String give_img;

    public String getGive_img() {
        return give_img == null ? "" : give_img;
    }

    public void setGive_img(String give_img) {
        this.give_img = give_img;
    }
}
