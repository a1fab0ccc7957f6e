/*
 * Holds an int id, a label and a mutable choose flag. Nothing here clears the other options when
 * one is set, so keeping a single checked option means calling setChoose(false) on the rest.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * One option of a choice list (gender, marriage, reading preference, age); choose marks the
 * checked one.
 */
public class MethodChoseEntity {

    private int id;
    private String name;
    private boolean choose;

    public MethodChoseEntity(int id, String name, boolean choose) {
        this.id = id;
        this.name = name;
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
