/*
 * Holds one page of collected items as rows, each a set of strings with no logic; rows stays null
 * until set. Each row carries type plus both news_type_id and learn_project, none of which is
 * required here, so any of them may be null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of the user's collection.
 */
public class MineCollectionEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * id of the collected item
         */
        private String coll_id;
        private String name;
        private String img;
        /**
         * share_img is kept apart from img; neither falls back to the other when null.
         */
        private String share_img;
        /**
         * seconds
         */
        private String createtime;
        /**
         * type is a String code; compare it with equals, since == on strings compares references.
         */
        private String type;
        private String news_type_id;
        private String learn_project;

        public String getColl_id() {
            return coll_id;
        }

        public void setColl_id(String coll_id) {
            this.coll_id = coll_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        /**
         * Seconds as text, so Long.parseLong(createtime) * 1000 gives milliseconds: "30" gives
         * 30000, and a null value makes parseLong throw.
         */
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNews_type_id() {
            return news_type_id;
        }

        public void setNews_type_id(String news_type_id) {
            this.news_type_id = news_type_id;
        }

        public String getLearn_project() {
            return learn_project;
        }

        public void setLearn_project(String learn_project) {
            this.learn_project = learn_project;
        }
    }
}
