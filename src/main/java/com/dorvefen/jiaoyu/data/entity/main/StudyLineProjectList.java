/*
 * Wraps one page of search results whose rows use NearBooksBean, a row type from this same
 * package.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of projects found by the search.
 */
public class StudyLineProjectList {

    private List<NearBooksBean> rows;

    public List<NearBooksBean> getRows() {
        return rows;
    }

    public void setRows(List<NearBooksBean> rows) {
        this.rows = rows;
    }
}
