/*
 * Wraps the rows in two levels, lists and then rows, so reaching a message needs
 * getLists().getRows() with a null check at each level, since neither is initialized. Each Detail
 * holds only strings. Nothing here sorts the rows, so their order is the order in which they were
 * given.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * System messages: lists.rows, newest first.
 */
public class MessageBean2 {

    private ListObj lists;

    public ListObj getLists() {
        return lists;
    }

    public void setLists(ListObj lists) {
        this.lists = lists;
    }

    /**
     * The middle layer holds only rows; a ListObj with null rows and an absent ListObj are two
     * separate null cases.
     */
    public static class ListObj {

        private List<Detail> rows;

        public List<Detail> getRows() {
            return rows;
        }

        public void setRows(List<Detail> rows) {
            this.rows = rows;
        }

        /**
         * One message; news_type, course_type_id, content_id and activity_url are plain strings
         * with no link between them enforced here, so any of them may be null.
         */
        public static class Detail {

            private String id;
            private String title;
            private String sub_title;
            /**
             * seconds
             */
            private String send_time;
            private String news_type;
            private String course_type_id;
            private String content_id;
            private String activity_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            /**
             * Returns seconds as text; Long.parseLong of it times 1000 gives milliseconds, so "60"
             * becomes 60000.
             */
            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getNews_type() {
                return news_type;
            }

            public void setNews_type(String news_type) {
                this.news_type = news_type;
            }

            public String getCourse_type_id() {
                return course_type_id;
            }

            public void setCourse_type_id(String course_type_id) {
                this.course_type_id = course_type_id;
            }

            public String getContent_id() {
                return content_id;
            }

            public void setContent_id(String content_id) {
                this.content_id = content_id;
            }

            public String getActivity_url() {
                return activity_url;
            }

            public void setActivity_url(String activity_url) {
                this.activity_url = activity_url;
            }
        }
    }
}
