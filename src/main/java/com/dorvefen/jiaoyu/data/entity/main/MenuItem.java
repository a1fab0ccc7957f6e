/*
 * Immutable pair of a title and an int id, both set once by the constructor; there are no setters.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * One entry of a PopuMenu: the text shown and the id handed back to the caller.
 */
public class MenuItem {
    private String title;
    private int id;

    public MenuItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
