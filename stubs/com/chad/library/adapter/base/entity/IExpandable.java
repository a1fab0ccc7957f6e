/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.IExpandable (not served here): an item whose
 * sub-items BaseQuickAdapter.expand/collapse insert after it or take out again.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Lacks the library's getLevel() method.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
