/*
 * Bundles an int flag and four lists of nested records (TestVip, DayTitle, Day21Item and
 * CoursePrice) into one serializable object, with the static nested classes serving as plain
 * holders for those list elements. Every list getter turns a null field into a new empty list, so
 * callers can loop without null checks. Most String getters turn null into an empty string.
 * DayTitle.getId is the only String getter that returns its field unchanged and can therefore
 * yield null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Day21Bean implements Serializable {

    /**
     * An int, so it reads 0 when never set, and callers cannot distinguish an absent value from an
     * explicit 0.
     */
    private int is_vip;
    private List<TestVip> test_vip;
    private List<DayTitle> day_title;
    private List<Day21Item> day_list;
    private List<CoursePrice> course_price;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public List<TestVip> getTest_vip() {
        // The fallback list is created fresh on every call and is not stored, so items added to it
        // are lost while test_vip is null. The same applies to the other three list getters.
        return test_vip == null ? new ArrayList<>() : test_vip;
    }

    public void setTest_vip(List<TestVip> test_vip) {
        this.test_vip = test_vip;
    }

    public List<DayTitle> getDay_title() {
        return day_title == null ? new ArrayList<>() : day_title;
    }

    public void setDay_title(List<DayTitle> day_title) {
        this.day_title = day_title;
    }

    public List<Day21Item> getDay_list() {
        return day_list == null ? new ArrayList<>() : day_list;
    }

    public void setDay_list(List<Day21Item> day_list) {
        this.day_list = day_list;
    }

    public List<CoursePrice> getCourse_price() {
        return course_price == null ? new ArrayList<>() : course_price;
    }

    /**
     * The caller's list is kept by reference, so editing it afterwards changes this bean too.
     */
    public void setCourse_price(List<CoursePrice> course_price) {
        this.course_price = course_price;
    }

    /**
     * Each nested class must be Serializable as well, because serializing Day21Bean writes the
     * list elements and throws NotSerializableException on any element that is not.
     */
    public static class TestVip implements Serializable {

        /**
         * surplus_21day is an int while start_21day and end_21day are strings, and nothing here
         * checks that the count agrees with the two strings.
         */
        private int surplus_21day;
        private String start_21day;
        private String end_21day;

        public int getSurplus_21day() {
            return surplus_21day;
        }

        public void setSurplus_21day(int surplus_21day) {
            this.surplus_21day = surplus_21day;
        }

        public String getStart_21day() {
            return start_21day == null ? "" : start_21day;
        }

        public void setStart_21day(String start_21day) {
            this.start_21day = start_21day;
        }

        public String getEnd_21day() {
            return end_21day == null ? "" : end_21day;
        }

        public void setEnd_21day(String end_21day) {
            this.end_21day = end_21day;
        }
    }

    public static class DayTitle implements Serializable {

        private String id;
        private String name;
        private String title_img;
        private String name1;

        /**
         * sum_str_play is an int here but a String in Day21Item, so code copying between the two
         * must convert, and parsing an unset Day21Item value ("") would throw.
         */
        private int sum_str_play;
        private String new_time;

        /**
         * count_list holds text, not a list, and its getter gives "" when unset.
         */
        private String count_list;

        public String getId() {
            // Unlike every other String getter in this file, this returns null when id is unset,
            // so callers that compare or hash it must check for null first.
            return id;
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

        public int getSum_str_play() {
            return sum_str_play;
        }

        public void setSum_str_play(int sum_str_play) {
            this.sum_str_play = sum_str_play;
        }

        public String getNew_time() {
            return new_time == null ? "" : new_time;
        }

        public void setNew_time(String new_time) {
            this.new_time = new_time;
        }

        public String getCount_list() {
            return count_list == null ? "" : count_list;
        }

        public void setCount_list(String count_list) {
            this.count_list = count_list;
        }
    }

    public static class Day21Item implements Serializable {

        private String id;
        private String name;
        private String createtime;
        private String updatetime;
        /**
         * hot_num, str_play and audio_length are numbers kept as text. An unset one reads as "",
         * so parse with a fallback rather than assuming a digit string.
         */
        private String hot_num;
        private String str_play;
        private String audio_length;
        private String audio_address;
        private String show_type;
        private String sum_str_play;
        private String new_time;
        private String sub_name;
        private String item_img;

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

        public String getAudio_length() {
            return audio_length == null ? "" : audio_length;
        }

        public void setAudio_length(String audio_length) {
            this.audio_length = audio_length;
        }

        public String getAudio_address() {
            return audio_address == null ? "" : audio_address;
        }

        public void setAudio_address(String audio_address) {
            this.audio_address = audio_address;
        }

        public String getShow_type() {
            return show_type == null ? "" : show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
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

        public String getItem_img() {
            return item_img == null ? "" : item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getSub_name() {
            return sub_name == null ? "" : sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }
    }
}
