/*
 * Models one page of the listen list as RowsBean rows. Each row holds an item's id and type, its
 * name and picture, its audio address and length, how far it was played and a VIP flag. Unlike
 * PlayHistoryBean, every getter here returns null unchanged.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * One page of the user's listen list.
 */
public class PlayListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String item_id;
        private String item_type;
        private String name;
        private String img;
        private String audio_address;
        /**
         * The total length is stored as text while look_length is a long. So comparing the two,
         * for example "300" against 120, first needs the string parsed.
         */
        private String audio_length;
        /**
         * Played length as a primitive long, which reads 0 both when nothing was played and when
         * the key is absent.
         */
        private long look_length;
        /**
         * The VIP flag is an int that defaults to 0, so a missing value cannot be told apart from
         * a sent 0.
         */
        private int is_vip;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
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

        public String getAudio_address() {
            return audio_address;
        }

        public void setAudio_address(String audio_address) {
            this.audio_address = audio_address;
        }

        public String getAudio_length() {
            return audio_length;
        }

        public void setAudio_length(String audio_length) {
            this.audio_length = audio_length;
        }

        public long getLook_length() {
            return look_length;
        }

        public void setLook_length(long look_length) {
            this.look_length = look_length;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }
    }
}
