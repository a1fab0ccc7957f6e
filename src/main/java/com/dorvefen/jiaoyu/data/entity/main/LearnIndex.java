/*
 * Gathers the blocks of one page into a single object: two int fields, a String flag and nine
 * lists of nested row types. The nested classes are reused across lists: ProType.Project serves
 * learns_host, course_type_recommend and each ProType's own list, so a change to Project changes
 * all three blocks. Nothing is computed here; each getter returns its field and each setter stores
 * the given reference without copying. No list is initialized, so every block must be null-checked
 * before it is shown.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * The learn home page: every block of the page and the user's VIP and message state.
 */
public class LearnIndex {

    /**
     * Kept as an int while elite is a String, so the two membership flags are compared
     * differently: is_vip numerically, elite with equals.
     */
    private int is_vip;
    /**
     * Defaults to 0 when absent, so a zero count and an absent count look the same.
     */
    private int message_num;
    /**
     * "1" for a member of the elite course
     */
    private String elite;
    /**
     * Each list below is one block of the page; any may be null when absent, since none is
     * initialized.
     */
    private List<BannerBean> banner;
    private List<AdBanner> ad_banner;
    /**
     * The names speak of five entries and three pictures, but list sizes are not checked here, so
     * code that indexes these lists must check size() first.
     */
    private List<ModuleType> five_types;
    private List<ModulePic> three_pics;
    private List<BestRecommend> best_recommend;
    /**
     * learns_host and course_type_recommend hold bare Projects, not ProTypes, so these blocks have
     * no group id or group name of their own.
     */
    private List<ProType.Project> learns_host;
    private List<ProType.Project> course_type_recommend;
    private List<Experience> experience;
    /**
     * Nests two levels: each ProType groups a List of Projects, and that inner list may itself be
     * null.
     */
    private List<ProType> pro_list;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getMessage_num() {
        return message_num;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public String getElite() {
        return elite;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<AdBanner> getAd_banner() {
        return ad_banner;
    }

    public void setAd_banner(List<AdBanner> ad_banner) {
        this.ad_banner = ad_banner;
    }

    public List<ModuleType> getFive_types() {
        return five_types;
    }

    public void setFive_types(List<ModuleType> five_types) {
        this.five_types = five_types;
    }

    public List<ModulePic> getThree_pics() {
        return three_pics;
    }

    public void setThree_pics(List<ModulePic> three_pics) {
        this.three_pics = three_pics;
    }

    public List<BestRecommend> getBest_recommend() {
        return best_recommend;
    }

    public void setBest_recommend(List<BestRecommend> best_recommend) {
        this.best_recommend = best_recommend;
    }

    public List<ProType.Project> getLearns_host() {
        return learns_host;
    }

    public void setLearns_host(List<ProType.Project> learns_host) {
        this.learns_host = learns_host;
    }

    public List<ProType.Project> getCourse_type_recommend() {
        return course_type_recommend;
    }

    public void setCourse_type_recommend(List<ProType.Project> course_type_recommend) {
        this.course_type_recommend = course_type_recommend;
    }

    public List<Experience> getExperience() {
        return experience;
    }

    public void setExperience(List<Experience> experience) {
        this.experience = experience;
    }

    public List<ProType> getPro_list() {
        return pro_list;
    }

    public void setPro_list(List<ProType> pro_list) {
        this.pro_list = pro_list;
    }

    /**
     * All four fields are strings; testing with "1".equals(ad_type) also sends a null ad_type to
     * the ad_link case instead of throwing.
     */
    public static class AdBanner {

        private String img;
        private String type;
        /**
         * "1" opens the native page of type, else ad_link
         */
        private String ad_type;
        private String ad_link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }
    }

    /**
     * Every field is a String and null when absent; nothing here ties type to link or
     * course_type_id, so an entry may carry both or neither.
     */
    public static class ModuleType {

        private String name;
        private String img;
        private String type;
        private String link;
        private String course_type_id;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getCourse_type_id() {
            return course_type_id;
        }

        public void setCourse_type_id(String course_type_id) {
            this.course_type_id = course_type_id;
        }
    }

    /**
     * position is a String code, so "1".equals(position) picks the large picture, while a null or
     * other value matches none of the three slots.
     */
    public static class ModulePic {

        private String img;
        private String type;
        /**
         * 1 large picture, 2 top right, 3 bottom right
         */
        private String position;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * One best_recommend entry; type_id, course_id and link are kept exactly as given, with no
     * check that the ids are numeric.
     */
    public static class BestRecommend {

        private String img;
        private String title;
        private String sub_title;
        private String type_id;
        private String course_id;
        private String link;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * One experience entry holding only id, name and img, each null when absent.
     */
    public static class Experience {

        private String id;
        private String name;
        private String img;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Holds only a name and a picture with no id; equals is not overridden, so two entries with
     * the same values are still different objects.
     */
    public static class Recommend {

        private String name;
        private String img;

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
    }

    /**
     * A priced book entry; price and up_time are strings, so a price such as "9.90" must be parsed
     * before any sum or comparison, and parsing null throws.
     */
    public static class BookCat {

        private String id;
        private String name;
        private String img;
        private String price;
        private String up_time;
        private String wonderful_img;
        /**
         * The VIP variant of wonderful_img; both are carried and neither falls back to the other
         * when null.
         */
        private String vip_wonderful_img;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUp_time() {
            return up_time;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public String getWonderful_img() {
            return wonderful_img;
        }

        public void setWonderful_img(String wonderful_img) {
            this.wonderful_img = wonderful_img;
        }

        public String getVip_wonderful_img() {
            return vip_wonderful_img;
        }

        public void setVip_wonderful_img(String vip_wonderful_img) {
            this.vip_wonderful_img = vip_wonderful_img;
        }
    }

    /**
     * A named group of Projects; its list may be null even when id and name are set.
     */
    public static class ProType {

        private String id;
        private String name;
        private List<Project> list;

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

        public List<Project> getList() {
            return list;
        }

        public void setList(List<Project> list) {
            this.list = list;
        }

        /**
         * hot_num and createtime are numeric strings; with createtime in seconds,
         * Long.parseLong(createtime) * 1000 gives milliseconds, so "100" becomes 100000.
         */
        public static class Project {

            private String id;
            private String name;
            private String sub_name;
            private String img;
            private String hot_num;
            /**
             * seconds
             */
            private String createtime;
            private String learn_type;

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

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getLearn_type() {
                return learn_type;
            }

            public void setLearn_type(String learn_type) {
                this.learn_type = learn_type;
            }
        }
    }
}
