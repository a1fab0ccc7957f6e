/*
 * Holds one page of reply records together with paging counters: count, page and totalpage are
 * plain ints, and rows is the record list. The counters default to 0, so a page that arrives
 * without them reads as page 0 of 0. Each Detail getter turns a null field into an empty string,
 * so display code can use the values directly but cannot tell an absent field from an empty one.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * 我的评论（回复）列表
 */
public class MineComment {

    /**
     * count, page and totalpage are stored as given, with no check that page stays within
     * totalpage.
     */
    private int count;
    private int page;
    private int totalpage;
    /**
     * Unlike the Detail fields, rows has no null guard and is null until set.
     */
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

    /**
     * One reply record. Every String getter returns an empty string instead of null, as in
     * MinePraise.Detail.
     */
    public static class Detail {

        /**
         * The four reply_ fields and the other ten fields are all strings; none is parsed here, so
         * reply_time stays text.
         */
        private String reply_id;
        private String reply_nick_name;
        private String reply_head_pic;
        private String reply_time;
        private String nick_name;
        private String content;
        private String name;
        private String sub_name;
        private String img;
        /**
         * "1" or empty for a course or book, else a question
         */
        private String type;
        private String course_type;
        private String course_id;
        /**
         * is_official and is_second_ask are flags held as strings; because their getters return ""
         * for null, an equals test against any non-empty value is false for an absent flag rather
         * than throwing.
         */
        private String is_official;
        private String is_second_ask;

        /**
         * Every getter below applies the same null-to-empty rule; the setters store null as given,
         * so the field itself can still be null and only reading through a getter hides it.
         */
        public String getReply_id() {
            return reply_id == null ? "" : reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getReply_nick_name() {
            return reply_nick_name == null ? "" : reply_nick_name;
        }

        public void setReply_nick_name(String reply_nick_name) {
            this.reply_nick_name = reply_nick_name;
        }

        public String getReply_head_pic() {
            return reply_head_pic == null ? "" : reply_head_pic;
        }

        public void setReply_head_pic(String reply_head_pic) {
            this.reply_head_pic = reply_head_pic;
        }

        public String getReply_time() {
            return reply_time == null ? "" : reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSub_name() {
            return sub_name == null ? "" : sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Because null becomes "", an absent type reads as "" and falls in the same case as "1"
         * under the field's rule, so test with "1".equals(t) || t.isEmpty().
         */
        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourse_type() {
            return course_type == null ? "" : course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCourse_id() {
            return course_id == null ? "" : course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getIs_official() {
            return is_official == null ? "" : is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getIs_second_ask() {
            return is_second_ask == null ? "" : is_second_ask;
        }

        public void setIs_second_ask(String is_second_ask) {
            this.is_second_ask = is_second_ask;
        }
    }
}
