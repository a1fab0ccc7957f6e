/*
 * Holds one nested data set for an elite page: a string and a VIP flag, plus five lists of
 * banners, types, course items, prices and courses, with nested classes for the element types.
 * Every String getter in the file maps null to the empty string, and every List getter maps null
 * to a fresh empty ArrayList, so callers can read any field without null checks. Setters store the
 * passed reference as is. All classes except TypeListObj implement Serializable, so the outer
 * object and its lists can go through Java serialization when the list elements can.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EliteBean implements Serializable {
    private String elite;
    /**
     * An int flag that reads 0 when never set; the code here gives no meaning to any particular
     * value.
     */
    private int is_vip;
    private List<EliteBanner> elite_banner;
    private List<EliteType> elite_type;
    /**
     * Elements use the same Item type that TypeListObj groups into basics and apply; Item itself
     * is Serializable, so this list can be serialized along with the outer bean.
     */
    private List<TypeListObj.Item> lists;
    private List<CoursePrice> course_price;
    private List<EliteCourse> elite_course;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getElite() {
        // Null maps to "", so an unset elite reads the same as an explicitly empty one and callers
        // cannot tell the two apart.
        return elite == null ? "" : elite;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    public List<EliteBanner> getElite_banner() {
        // While the field is null, a new empty list is built on each call, and items added to that
        // list are not stored; use setElite_banner to attach items. Once the field is set, the
        // stored list itself is returned, so changes made through it show in the bean.
        return elite_banner == null ? new ArrayList<>() : elite_banner;
    }

    public void setElite_banner(List<EliteBanner> elite_banner) {
        this.elite_banner = elite_banner;
    }

    public List<EliteType> getElite_type() {
        // Same null rule as getElite_banner: a new, detached list on each call while unset.
        return elite_type == null ? new ArrayList<>() : elite_type;
    }

    public void setElite_type(List<EliteType> elite_type) {
        this.elite_type = elite_type;
    }

    public List<TypeListObj.Item> getLists() {
        // Same null rule as getElite_banner; a set list is returned by reference, not copied.
        return lists == null ? new ArrayList<>() : lists;
    }

    public void setLists(List<TypeListObj.Item> lists) {
        this.lists = lists;
    }

    public List<CoursePrice> getCourse_price() {
        return course_price == null ? new ArrayList<>() : course_price;
    }

    public void setCourse_price(List<CoursePrice> course_price) {
        this.course_price = course_price;
    }

    public List<EliteCourse> getElite_course() {
        // Same null rule as the other list getters, so an empty result does not show whether the
        // field was null or held an empty list.
        return elite_course == null ? new ArrayList<>() : elite_course;
    }

    public void setElite_course(List<EliteCourse> elite_course) {
        this.elite_course = elite_course;
    }

    /**
     * One banner entry. All seven fields are strings, including sort and status, so a text
     * comparison of sort puts "10" before "9" unless callers convert the values to numbers first.
     */
    public static class EliteBanner implements Serializable {
        private String id;
        private String img;
        private String item_id;
        private String sort;
        private String status;
        private String activity_url;
        private String type;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getItem_id() {
            return item_id == null ? "" : item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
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
    }

    /**
     * A type entry with id, name, sort, status and type, each read back as "" when unset.
     */
    public static class EliteType implements Serializable {
        private String id;
        private String name;
        private String sort;
        private String status;
        private String type;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A course entry. name and name1 are separate fields, and sum_str_play and updatetime are kept
     * as text, not as numbers or dates.
     */
    public static class EliteCourse implements Serializable {
        private String id;
        private String name;
        private String title_img;
        private String name1;
        private String sum_str_play;
        private String updatetime;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle_img() {
            return title_img == null ? "" : title_img;
        }

        public void setTitle_img(String title_img) {
            this.title_img = title_img;
        }

        public String getName1() {
            return name1 == null ? "" : name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getSum_str_play() {
            return sum_str_play == null ? "" : sum_str_play;
        }

        public void setSum_str_play(String sum_str_play) {
            this.sum_str_play = sum_str_play;
        }

        public String getUpdatetime() {
            return updatetime == null ? "" : updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * Groups Item lists under basics and apply. Unlike its Item elements, this class does not
     * implement Serializable, so an instance of it cannot be written by Java serialization itself.
     */
    public static class TypeListObj {
        private List<Item> basics;// 基础课程
        private List<Item> apply;

        public List<Item> getBasics() {
            // Returns a fresh empty list when unset, as the outer getters do; adding to that list
            // stores nothing.
            return basics == null ? new ArrayList<>() : basics;
        }

        public void setBasics(List<Item> basics) {
            this.basics = basics;
        }

        public List<Item> getApply() {
            // Same null rule as getBasics for the apply list.
            return apply == null ? new ArrayList<>() : apply;
        }

        public void setApply(List<Item> apply) {
            this.apply = apply;
        }

        /**
         * A course item with fifteen string fields: ids, names, times, counters, media addresses
         * and an image. Numeric-looking values such as hot_num and video_length stay strings, so
         * callers must parse them before doing arithmetic.
         */
        public static class Item implements Serializable {
            private String id;
            private String name;
            private String createtime;
            private String updatetime;
            private String hot_num;
            private String str_play;
            private String video_length;
            private String video_address;
            private String show_type;
            private String project_type_id;
            private String audio_address;
            private String sum_str_play;
            private String new_time;
            private String img;
            private String sub_name;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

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

            public String getHot_num() {
                return hot_num == null ? "" : hot_num;
            }

            public void setHot_num(String hot_num) {
                this.hot_num = hot_num;
            }

            public String getStr_play() {
                return str_play == null ? "" : str_play;
            }

            public void setStr_play(String str_play) {
                this.str_play = str_play;
            }

            public String getVideo_length() {
                return video_length == null ? "" : video_length;
            }

            public void setVideo_length(String video_length) {
                this.video_length = video_length;
            }

            public String getVideo_address() {
                return video_address == null ? "" : video_address;
            }

            public void setVideo_address(String video_address) {
                this.video_address = video_address;
            }

            public String getShow_type() {
                return show_type == null ? "" : show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            public String getProject_type_id() {
                return project_type_id == null ? "" : project_type_id;
            }

            public void setProject_type_id(String project_type_id) {
                this.project_type_id = project_type_id;
            }

            public String getAudio_address() {
                return audio_address == null ? "" : audio_address;
            }

            public void setAudio_address(String audio_address) {
                this.audio_address = audio_address;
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

            public String getImg() {
                return img == null ? "" : img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSub_name() {
                return sub_name == null ? "" : sub_name;
            }

            public void setSub_name(String sub_name) {
                this.sub_name = sub_name;
            }
        }
    }
}
