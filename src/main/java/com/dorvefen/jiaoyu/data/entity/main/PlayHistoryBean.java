/*
 * Models one page of play history as a list of RowsBean. Each row names an item by id and
 * item_type and also carries a type, a name and a picture.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of the play history.
 */
public class PlayHistoryBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String item_id;
        /**
         * "1" article, "2"/"3" course, "5" by type
         */
        private String item_type;
        /**
         * This field is kept apart from item_type, and no code here relates the two values.
         */
        private String type;
        private String name;
        private String img;

        /**
         * The name and picture getters turn null into "", so a view can bind them without a null
         * check. The id and type getters do not do this and can return null.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
