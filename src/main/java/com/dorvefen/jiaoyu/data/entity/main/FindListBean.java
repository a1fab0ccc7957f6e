/*
 * Carries one page of article rows plus an int count, with no logic of its own: every getter
 * returns its field as stored. No field has an initializer, so rows is null until set and
 * message_num is 0 when absent, which means callers must null-check rows before iterating. Counts
 * such as hot_num are kept as strings, so any arithmetic or comparison on them needs parsing
 * first.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of articles of the find tabs and the search.
 */
public class FindListBean {

    /**
     * Null, not an empty list, when never set; setRows stores the given list reference itself, so
     * later changes to that list show through getRows.
     */
    private List<RowsBean> rows;
    private int message_num;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One article row; all eleven fields are strings, including the counts and datetime, so an
     * absent value reads back as null rather than 0.
     */
    public static class RowsBean {

        private String id;
        private String name;
        private String sub_name;
        private String img;
        private String type_name;
        private String news_type_id;
        private String datetime;
        /**
         * hot_num, comment_num and point_num hold counts as text; Integer.parseInt on a null or
         * blank value throws, so parse them with a guard.
         */
        private String hot_num;
        private String comment_num;
        private String point_num;
        private String best_activity_url;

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

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getNews_type_id() {
            return news_type_id;
        }

        public void setNews_type_id(String news_type_id) {
            this.news_type_id = news_type_id;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getHot_num() {
            return hot_num;
        }

        public void setHot_num(String hot_num) {
            this.hot_num = hot_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getPoint_num() {
            return point_num;
        }

        public void setPoint_num(String point_num) {
            this.point_num = point_num;
        }

        public String getBest_activity_url() {
            return best_activity_url;
        }

        public void setBest_activity_url(String best_activity_url) {
            this.best_activity_url = best_activity_url;
        }
    }
}
