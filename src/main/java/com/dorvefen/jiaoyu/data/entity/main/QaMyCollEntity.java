/*
 * Models one page of collected questions as a page total plus Detail rows. Each row holds an id, a
 * title, the ask time, a preview and labels.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of the user's collected questions.
 */
public class QaMyCollEntity {

    /**
     * The page total is an int that is 0 when absent. It is named totalpage here but count_pages
     * in QaEntity, so the two page types are read through different getters.
     */
    private int totalpage;
    private List<Detail> rows;

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public List<Detail> getRows() {
        return rows;
    }

    public void setRows(List<Detail> rows) {
        this.rows = rows;
    }

    public static class Detail {

        /**
         * The question id is named pro_id here but id in QaEntity.Item. Code that opens a question
         * from either list must call the getter that matches the list.
         */
        private String pro_id;
        private String title;
        private String first_ask_time;
        private String preview;
        /**
         * May be null or empty.
         */
        private List<String> labels;

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirst_ask_time() {
            return first_ask_time;
        }

        public void setFirst_ask_time(String first_ask_time) {
            this.first_ask_time = first_ask_time;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }
}
