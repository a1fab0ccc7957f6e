/*
 * Holds a VIP flag and a message count, both 0 by default, plus four lists: banners, experience
 * entries, near-book entries and project entries. The project entries use the nested
 * ExperienceBooksBean. Getters return fields as stored, except getExperience_project, which maps
 * null to a new empty list. The other three list getters can return null, so callers must check
 * them. ExperienceBooksBean getters also return raw values that may be null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnBookCategoryBean implements Serializable {

    private static final long serialVersionUID = 4974695535826876496L;

    /**
     * The explicit 0 matches the int default, so an unset flag and an unset count both read 0.
     */
    private int is_vip = 0;
    private int message_num=0;
    private List<BannerBean> banner;
    private List<LearnIndex.Experience> experience_books;
    private List<NearBooksBean> near_books;

    private List<ExperienceBooksBean> experience_project;

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public List<BannerBean> getBanner() {
        // May return null when no banner list was set, unlike getExperience_project.
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<LearnIndex.Experience> getExperience_books() {
        // Returns null when unset, like getBanner and getNear_books.
        return experience_books;
    }

    public void setExperience_books(List<LearnIndex.Experience> experience_books) {
        this.experience_books = experience_books;
    }

    public List<NearBooksBean> getNear_books() {
        return near_books;
    }

    public void setNear_books(List<NearBooksBean> near_books) {
        this.near_books = near_books;
    }

    public List<ExperienceBooksBean> getExperience_project() {
        // Builds a new empty list on each call while the field is null, so adding to the result
        // stores nothing in the bean.
        return experience_project==null?new ArrayList<>():experience_project;
    }

    public void setExperience_project(List<ExperienceBooksBean> experience_project) {
        this.experience_project = experience_project;
    }

    /**
     * An entry with five string fields; none of its getters replace null, so each can return null.
     */
    public static class ExperienceBooksBean implements Serializable {

        private String id;
        private String img;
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
}
