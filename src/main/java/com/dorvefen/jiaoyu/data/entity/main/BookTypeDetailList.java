/*
 * Groups a user object, a list of TypeDetail entries and a list of ListItem entries. The two list
 * getters fall back to a new empty ArrayList when their field is null, while getUser returns its
 * field unchanged, so user is the only member here that can come back null. TypeDetail and
 * ListItem are flat sets of String fields whose getters map null to an empty string. The whole
 * object implements Serializable, so serializing it also needs the user value to be Serializable
 * or null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookTypeDetailList implements Serializable {

    /**
     * The reference is stored and returned as given, with no copy and no null replacement.
     */
    private UserInfoIndex user;
    private List<TypeDetail> type;

    private List<ListItem> lists;

    /**
     * While type is null, each call builds a separate empty list, so adding to the result changes
     * nothing here; setType must be called to store a list.
     */
    public List<TypeDetail> getType() {
        return type == null ? new ArrayList<>() : type;
    }

    public void setType(List<TypeDetail> type) {
        this.type = type;
    }

    /**
     * Follows the same rule as getType: an unset lists field yields a throwaway empty list, and a
     * set one is returned as the same instance, so edits to it are shared with this object.
     */
    public List<ListItem> getLists() {
        return lists == null ? new ArrayList<>() : lists;
    }

    public void setLists(List<ListItem> lists) {
        this.lists = lists;
    }

    /**
     * May return null, unlike the other getters in this class; check before use.
     */
    public UserInfoIndex getUser() {
        return user;
    }

    public void setUser(UserInfoIndex user) {
        this.user = user;
    }

    /**
     * TypeDetail repeats the fields of BookType.Detail except lists_img and adds sum, vip_type and
     * banner_img. The two are unrelated types, so one cannot be passed where the other is
     * expected.
     */
    public static class TypeDetail implements Serializable {
        private String id;
        private String price;
        private String img;
        private String up_time;
        private String name;
        private String name1;
        private String sort;
        private String sub_name;
        private String one_type;
        private String sum;
        private String vip_type;
        private String banner_img;
        private String to_type;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTo_type() {
            return to_type == null ? "" : to_type;
        }

        public void setTo_type(String to_type) {
            this.to_type = to_type;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUp_time() {
            return up_time == null ? "" : up_time;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName1() {
            return name1 == null ? "" : name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSub_name() {
            return sub_name == null ? "" : sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        /**
         * sum is a String like the others, so arithmetic on it needs parsing first; a sum that was
         * never set reads as "", which Integer.parseInt rejects with NumberFormatException.
         */
        public String getSum() {
            return sum == null ? "" : sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getOne_type() {
            return one_type == null ? "" : one_type;
        }

        public void setOne_type(String one_type) {
            this.one_type = one_type;
        }

        public String getVip_type() {
            return vip_type == null ? "" : vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        public String getBanner_img() {
            return banner_img == null ? "" : banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }
    }

    /**
     * ListItem has sixteen String fields. Those such as hot_num, str_play and audio_length are
     * kept as text too, so any numeric use means parsing them first.
     */
    public static class ListItem implements Serializable {
        private String id;
        private String type;
        private String img;
        private String project_type_id;
        private String name;
        private String sub_name;
        private String new_book;
        private String createtime;
        private String updatetime;
        private String str_play;
        private String hot_num;
        private String one_type;
        private String sum_str_play;
        private String new_time;
        private String audio_length;
        private String list_img;

        /**
         * An id that was never set reads back as "", so two unset items compare equal by id.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getProject_type_id() {
            return project_type_id == null ? "" : project_type_id;
        }

        public void setProject_type_id(String project_type_id) {
            this.project_type_id = project_type_id;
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

        /**
         * new_book is a String rather than a boolean, so a check on it compares text against
         * whatever value was set.
         */
        public String getNew_book() {
            return new_book == null ? "" : new_book;
        }

        public void setNew_book(String new_book) {
            this.new_book = new_book;
        }

        /**
         * createtime, updatetime and new_time are unparsed Strings, so ordering items by them
         * compares text unless the caller converts them first.
         */
        public String getCreatetime() {
            return createtime == null ? "" : createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime == null ? "" : updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getStr_play() {
            return str_play == null ? "" : str_play;
        }

        public void setStr_play(String str_play) {
            this.str_play = str_play;
        }

        public String getHot_num() {
            return hot_num == null ? "" : hot_num;
        }

        public void setHot_num(String hot_num) {
            this.hot_num = hot_num;
        }

        public String getOne_type() {
            return one_type == null ? "" : one_type;
        }

        public void setOne_type(String one_type) {
            this.one_type = one_type;
        }

        public String getSum_str_play() {
            return sum_str_play == null ? "" : sum_str_play;
        }

        public void setSum_str_play(String sum_str_play) {
            this.sum_str_play = sum_str_play;
        }

        public String getNew_time() {
            return new_time == null ? "" : new_time;
        }

        public void setNew_time(String new_time) {
            this.new_time = new_time;
        }

        public String getAudio_length() {
            return audio_length == null ? "" : audio_length;
        }

        public void setAudio_length(String audio_length) {
            this.audio_length = audio_length;
        }

        /**
         * list_img and img are independent fields, each defaulting to "" when unset.
         */
        public String getList_img() {
            return list_img == null ? "" : list_img;
        }

        public void setList_img(String list_img) {
            this.list_img = list_img;
        }
    }

}
