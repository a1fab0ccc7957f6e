/*
 * Serializable container for one category response. It holds the banner, experience_books,
 * near_books and experience_project lists plus is_vip and message_num. Most getters return the
 * stored list as is, which may be null. getExperience_project is the exception and substitutes an
 * empty list. ExperienceBooksBean is the element type of both experience lists.
 */
package com.dorvefen.reader.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc：学习书籍Fragment的分类数据
 */
public class LearnBookCategoryBean implements Serializable {
    /**
     * banner : [{"url":"http://....png"},{"url":"http://....png","test":"baidu.com"},{"url":"http://....png"},{"url":"http://....png"},{"url":"http://....png"},{"url":"http://....png"}]
     * experience_books : [{"id":1,"name":"用户登陆通知","img":"http://......png","show_type":"1"},{"id":2,"name":"用户登陆通知222","img":"http://......png","show_type":"2"}]
     * near_books : [{"id":1,"name":"shuo1shuo","sub_name":"child_name","img":"/upload/xxxx/att_5bf0d10989fc0.png","type_name":"广而告之","hot_num":"0","createtime":"0","is_speech":"2"},{"id":3,"name":"shuo2shuo","sub_name":"child_name","img":"/uploads/attachment/202cb962ac59075b964b07152d234b70/att_5bf0ed84d60fd.png","type_name":"广而告之","hot_num":"0","createtime":"0","is_speech":"1"},{"id":6,"name":"shuo1shuo","sub_name":"child_name","img":"/uploads/attachment/202cb962ac59075b964b07152d234b70/att_5bf19232c9d0e.png","type_name":"广而告之","hot_num":"0","createtime":"0","is_speech":"1"},{"id":7,"name":"五一快乐","sub_name":"child_name","img":"/upload/xxxx/att_5bf19afb17767.png","type_name":"广而告之","hot_num":"0","createtime":"0","is_speech":"2"}]
     */

    /**
     * 是否已过期，0:没有VIP，1：未过期，2:已经过期
     */
    private int is_vip;
    private static final long serialVersionUID = 4974695535826876496L;
    private List<BannerBean> banner;
    private List<ExperienceBooksBean> experience_books;
    private List<NearBooksBean> near_books;
    private int message_num;
    /**
     * Uses the same ExperienceBooksBean element type as experience_books. One item class therefore
     * serves both lists.
     */
    private List<ExperienceBooksBean> experience_project;

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    /**
     * Held as an int, while VipStatus defines the same 0/1/2 codes as strings. Comparing against
     * those constants needs a conversion first.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Returns the stored list directly, with no null substitution. It is null if never set, and
     * getExperience_books and getNear_books behave the same way.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<ExperienceBooksBean> getExperience_books() {
        return experience_books;
    }

    public void setExperience_books(List<ExperienceBooksBean> experience_books) {
        this.experience_books = experience_books;
    }

    public List<NearBooksBean> getNear_books() {
        return near_books;
    }

    public void setNear_books(List<NearBooksBean> near_books) {
        this.near_books = near_books;
    }

    /**
     * id : 1
     * name : 用户登陆通知
     * img : http://......png
     * show_type : 1
     */

    public static class ExperienceBooksBean implements Serializable {
        /**
         * Every field of this element type is a String, including id and hot_num. Callers that
         * need numbers must convert them.
         */
        private String id;
        private String img;
        /**
         * 学习入口的分类，并不是书籍的分类
         */
        private String show_type;


        private String name;
        private String hot_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHot_num() {
            return hot_num;
        }

        public void setHot_num(String hot_num) {
            this.hot_num = hot_num;
        }
    }

    /**
     * When the field is null, builds a new empty ArrayList on each call without storing it. Items
     * added to that list are lost. Otherwise the stored list itself is returned.
     */
    public List<ExperienceBooksBean> getExperience_project() {
        if (null == experience_project) {
            return new ArrayList<>();
        }
        return experience_project;
    }

    public void setExperience_project(List<ExperienceBooksBean> experience_project) {
        this.experience_project = experience_project;
    }


}
