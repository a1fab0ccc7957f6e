/*
 * Models one page of books as RowsBean rows. Each row holds an id, several names, a picture, a hot
 * count, a video length and a creation time, all as strings, plus a choose flag. Unlike the other
 * fields, choose is a boolean kept on the row itself, so a selection lasts only as long as that
 * row object does.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of books.
 */
public class StudyProjectList {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String id;
        private String name;
        private String sub_name;
        private String tip_name;
        private String img;
        /**
         * The hot count is text, so parse it before sorting or comparing, since "9" sorts after
         * "10" as a string.
         */
        private String hot_num;
        /**
         * Video length is text in a unit this class does not state, and it is not converted here.
         */
        private String video_length;
        /**
         * seconds
         */
        private String createtime;
        /**
         * A new row starts with this flag false, so loading a fresh page of rows drops earlier
         * selections.
         */
        private boolean choose;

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

        public String getTip_name() {
            return tip_name;
        }

        public void setTip_name(String tip_name) {
            this.tip_name = tip_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getHot_num() {
            return hot_num;
        }

        public void setHot_num(String hot_num) {
            this.hot_num = hot_num;
        }

        public String getVideo_length() {
            return video_length;
        }

        public void setVideo_length(String video_length) {
            this.video_length = video_length;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
