/*
 * Wraps the category list under data, with each entry holding an id and a name; data stays null
 * until it is set.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * Book categories (reading preferences).
 */
public class BookCatBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category: its id and display name, both kept as strings.
     */
    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
