/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.AbstractExpandableItem (not served here): keeps the
 * expanded flag and the sub-item list of an expandable group row.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Lacks the library's hasSubItem, addSubItem and removeSubItem helpers.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
