/*
 * Holds one page of tab entries: count, page and totalpage as strings, plus a rows list of TabItem
 * id and name pairs, with two tab id constants. Getters map null strings to "" and a null rows
 * list to a new empty list, so an unset page reads as "" rather than 0.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.ArrayList;
import java.util.List;

public class FindTab {

    public static final String TAB_DAILY_SHARE = "2";
    public static final String TAB_DESIGN = "4";

    private String count;
    private String page;
    private String totalpage;
    private List<TabItem> rows;

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPage() {
        return page == null ? "" : page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotalpage() {
        return totalpage == null ? "" : totalpage;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }

    public List<TabItem> getRows() {
        return rows == null ? new ArrayList<>() : rows;
    }

    public void setRows(List<TabItem> rows) {
        this.rows = rows;
    }

    public static class TabItem {
        private String id;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Declared after its accessors, which is legal because field order does not affect access
         * in Java; it is the second field of each entry.
         */
        private String name;
    }
}
