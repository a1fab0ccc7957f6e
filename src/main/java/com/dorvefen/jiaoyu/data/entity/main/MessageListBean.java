/*
 * Holds a list of service messages, each with a nickname, portrait, text and a creation time in
 * seconds as text. rows stays null until set, and setRows keeps the given list reference, so
 * callers must check for null before iterating.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * Messages of the online service.
 */
public class MessageListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String nickname;
        private String portrait;
        private String content;
        /**
         * seconds
         */
        private String createtime;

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

        /**
         * Seconds as a string; Long.parseLong(createtime) * 1000 gives milliseconds, so "5"
         * becomes 5000.
         */
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
