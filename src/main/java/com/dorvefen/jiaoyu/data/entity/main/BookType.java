/*
 * Holds two lists: book_type entries of Detail and banner entries of BannerItem, each item being a
 * set of string fields behind getters and setters. The list getters replace a null list with a
 * freshly created empty ArrayList, and the string getters replace null with an empty string, so a
 * caller can iterate and read without null checks. BookType and both nested classes implement
 * Serializable, which Java serialization needs for every object reached through the lists.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookType implements Serializable {

    private List<Detail> book_type;

    private List<BannerItem> banner;

    /**
     * A new empty list is built on each call while the field is null, so items added to that
     * returned list are not stored in this object; use setBook_type to attach a list. Once a list
     * is set, the same instance is returned and changes to it show up here.
     */
    public List<Detail> getBook_type() {
        return book_type == null ? new ArrayList<>() : book_type;
    }

    public void setBook_type(List<Detail> book_type) {
        this.book_type = book_type;
    }

    /**
     * Same rule as getBook_type: with no banner set, each call yields a different empty list and
     * nothing added to it is kept.
     */
    public List<BannerItem> getBanner() {
        return banner == null ? new ArrayList<>() : banner;
    }

    public void setBanner(List<BannerItem> banner) {
        this.banner = banner;
    }

    /**
     * All seven fields are Strings, including id and type, so any numeric comparison needs the
     * caller to parse them; an absent value reads as "", never null.
     */
    public static class BannerItem implements Serializable {
        private String id;
        private String img;
        private String type;
        private String item_id;
        private String back_img;
        private String activity_url;
        private String user_type;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivity_url() {
            return activity_url == null ? "" : activity_url;
        }

        public void setActivity_url(String activity_url) {
            this.activity_url = activity_url;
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

        public String getBack_img() {
            return back_img == null ? "" : back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getItem_id() {
            return item_id == null ? "" : item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getUser_type() {
            return user_type == null ? "" : user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }


    /**
     * Detail carries price, sort and up_time as Strings. Sorting by sort or computing with price
     * means parsing first, and the "" returned for a null field will not parse as a number.
     */
    public static class Detail implements Serializable {

        private String id;
        private String price;
        private String img;
        private String up_time;
        private String name;
        private String name1;
        private String sort;
        private String sub_name;
        private String one_type;
        private String lists_img;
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

        public String getOne_type() {
            return one_type == null ? "" : one_type;
        }

        public void setOne_type(String one_type) {
            this.one_type = one_type;
        }

        public String getLists_img() {
            return lists_img == null ? "" : lists_img;
        }

        public void setLists_img(String lists_img) {
            this.lists_img = lists_img;
        }

    }
}
