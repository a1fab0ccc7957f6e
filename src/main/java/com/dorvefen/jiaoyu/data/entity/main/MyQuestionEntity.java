/*
 * Holds one page of a question listing: int counters and a list of Detail rows, each a question
 * with its text, times, flags, labels and first images. It has the same shape as the praise page
 * but names its page total count_pages. The rows getter and every getter in Detail never return
 * null: strings fall back to an empty string and lists to a fresh empty ArrayList. The int fields
 * default to 0.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionEntity {

    private int count;
    private int page;
    /**
     * Total number of pages as set by the caller; nothing here relates it to page or count.
     */
    private int count_pages;
    private List<Detail> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount_pages() {
        return count_pages;
    }

    public void setCount_pages(int count_pages) {
        this.count_pages = count_pages;
    }

    /**
     * A null list yields a new, unsaved ArrayList on each call, so writes to it never reach this
     * object; a stored list is returned by reference.
     */
    public List<Detail> getRows() {
        if (rows == null) {
            return new ArrayList<>();
        }
        return rows;
    }

    public void setRows(List<Detail> rows) {
        this.rows = rows;
    }

    /**
     * One question entry. is_top, is_elite and collect are held as strings, so callers compare
     * text rather than booleans, and each reads as empty when unset.
     */
    public static class Detail {

        private String id;
        private String pro_id;
        private String user_id;
        private String createtime;
        private String title;
        private String first_problem;
        private String first_ask_time;
        private String preview;
        private String collect;
        private String is_top;
        private String is_elite;
        /**
         * labels and first_imgs keep the references passed to their setters, and their getters
         * return those same lists, so edits made by a caller change this entry.
         */
        private List<String> labels;
        private List<String> first_imgs;

        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPro_id() {
            if (pro_id == null) {
                return "";
            }
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getUser_id() {
            if (user_id == null) {
                return "";
            }
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCreatetime() {
            if (createtime == null) {
                return "";
            }
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * first_problem and first_ask_time are stored apart from title and createtime; this class
         * derives none of them from another, so each must be set on its own.
         */
        public String getFirst_problem() {
            if (first_problem == null) {
                return "";
            }
            return first_problem;
        }

        public void setFirst_problem(String first_problem) {
            this.first_problem = first_problem;
        }

        public String getFirst_ask_time() {
            if (first_ask_time == null) {
                return "";
            }
            return first_ask_time;
        }

        public void setFirst_ask_time(String first_ask_time) {
            this.first_ask_time = first_ask_time;
        }

        public String getPreview() {
            if (preview == null) {
                return "";
            }
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public List<String> getLabels() {
            if (labels == null) {
                return new ArrayList<>();
            }
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public String getIs_elite() {
            if (is_elite == null) {
                return "";
            }
            return is_elite;
        }

        public void setIs_elite(String is_elite) {
            this.is_elite = is_elite;
        }

        public String getIs_top() {
            if (is_top == null) {
                return "";
            }
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public String getCollect() {
            if (collect == null) {
                return "";
            }
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }

        public List<String> getFirst_imgs() {
            if (first_imgs == null) {
                return new ArrayList<>();
            }
            return first_imgs;
        }

        public void setFirst_imgs(List<String> first_imgs) {
            this.first_imgs = first_imgs;
        }
    }
}
