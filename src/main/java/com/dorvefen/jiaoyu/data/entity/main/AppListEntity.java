/*
 * Generic page wrapper in which T is the row type of the page; rows stays null until it is set.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * List payload of one page: rows of T.
 */
public class AppListEntity<T> {

    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
