/*
 * One page of comments as parsed. Each row holds the author's name and picture, the text, the
 * time, the like state and count, and a list of replies, while a reply holds only its text. The
 * lists stay null until they are set.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of comments.
 */
public class CommentListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * The comment's id, kept as a string.
         */
        private String id;
        private String nickname;
        private String portrait;
        private String content;
        /**
         * seconds
         */
        private String createtime;
        /**
         * 1 when the user has liked it
         */
        private int is_point;
        /**
         * The like count, kept as the number sent.
         */
        private int point_num;
        /**
         * Nested replies; each one carries only its text.
         */
        private List<ReplysBean> replys;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getIs_point() {
            return is_point;
        }

        public void setIs_point(int is_point) {
            this.is_point = is_point;
        }

        public int getPoint_num() {
            return point_num;
        }

        public void setPoint_num(int point_num) {
            this.point_num = point_num;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public void setReplys(List<ReplysBean> replys) {
            this.replys = replys;
        }

        /**
         * A reply keeps only its content, with no author or time of its own.
         */
        public static class ReplysBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
