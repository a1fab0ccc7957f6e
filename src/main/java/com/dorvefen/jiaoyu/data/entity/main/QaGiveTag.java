/*
 * Holds one reward amount as text together with a selection flag.
 */
package com.dorvefen.jiaoyu.data.entity.main;

/**
 * One reward amount offered for an answer; selected marks the chosen one.
 */
public class QaGiveTag {

    private String integral;
    /**
     * False until set. Nothing here keeps only one tag selected.
     */
    private boolean selected;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
