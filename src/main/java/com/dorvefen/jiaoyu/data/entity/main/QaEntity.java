/*
 * Models the answer for the question list. Pinned questions come in tops and one page of the other
 * questions comes in list. Both use the same Item type, so the same code can render either one.
 * ListData adds the page count that paging needs.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * Question list: the pinned questions and one page of the others.
 */
public class QaEntity {

    /**
     * The pinned items are kept apart from list.rows, and nothing here removes duplicates between
     * the two lists.
     */
    private List<Item> tops;
    private ListData list;

    public List<Item> getTops() {
        return tops;
    }

    public void setTops(List<Item> tops) {
        this.tops = tops;
    }

    public ListData getList() {
        return list;
    }

    public void setList(ListData list) {
        this.list = list;
    }

    public static class ListData {

        /**
         * The page total is an int that is 0 when absent. So a "page < count_pages" test fails at
         * once when the value is missing.
         */
        private int count_pages;
        private List<Item> rows;

        public int getCount_pages() {
            return count_pages;
        }

        public void setCount_pages(int count_pages) {
            this.count_pages = count_pages;
        }

        public List<Item> getRows() {
            return rows;
        }

        public void setRows(List<Item> rows) {
            this.rows = rows;
        }
    }

    public static class Item {

        private String id;
        private String title;
        /**
         * The pin flag is text, not a boolean, so compare it as a string.
         */
        private String is_top;
        private String first_reply_time;
        private String preview;
        private String collect;
        /**
         * Labels and first images may each be null or empty, so check them before indexing with a
         * call such as first_imgs.get(0).
         */
        private List<String> labels;
        private List<String> first_imgs;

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

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getFirst_reply_time() {
            return first_reply_time;
        }

        public void setFirst_reply_time(String first_reply_time) {
            this.first_reply_time = first_reply_time;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public List<String> getFirst_imgs() {
            return first_imgs;
        }

        public void setFirst_imgs(List<String> first_imgs) {
            this.first_imgs = first_imgs;
        }
    }
}
