/*
 * Holds one page of a praise listing: a few int counters plus a list of Detail rows, each
 * describing one praise record with the people involved and the item praised. Values go in only
 * through the setters and come back through the getters. Where a field was never set or was set to
 * null, the getters return an empty string or a fresh empty list instead. No method computes
 * anything or checks one field against another, so count, page, totalpage and the size of rows are
 * only as consistent as whatever set them.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的点赞列表
 */

public class MinePraise {

    /**
     * The int fields start at 0 when never set, so a caller sees page 0 and totalpage 0 rather
     * than an error; telling an empty result from an unfilled object needs some other signal.
     */
    private int count;
    private int page;
    private int totalpage;
    /**
     * Stays null until setRows is called; getRows hides that null from callers.
     */
    private List<Detail> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalpage() {

        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * Returns the stored list itself when present, so callers share it with this object. When rows
     * is null, a new empty ArrayList is built on each call and not stored, so items added to it
     * are lost and a second call returns another empty list.
     */
    public List<Detail> getRows() {
        if (rows == null) {
            return new ArrayList<>();
        }
        return rows;
    }

    /**
     * Keeps the passed reference as is, so later changes to that list show through getRows;
     * passing null brings back the empty-list fallback.
     */
    public void setRows(List<Detail> rows) {
        this.rows = rows;
    }

    /**
     * One praise record. Every field is a String and every getter maps null to an empty string, so
     * callers can test for length zero instead of null but cannot tell a missing value from one
     * set to empty.
     */
    public static class Detail {

        private String id;
        private String type;
        private String user_id;
        private String praise_user_id;
        private String praise_id;
        /**
         * praise_time, datetime and add_time are kept as raw strings with no parsing or format
         * check here; any conversion to a date happens in callers and must cope with the
         * empty-string fallback.
         */
        private String praise_time;
        private String nick_name;
        private String praise_nick_name;
        private String praise_head_pic;
        private String content;
        private String name;
        private String sub_name;
        private String img;
        private String course_type; //1:线下公开课  2:图书  3:精品课
        private String course_id;
        private String datetime;
        private String add_time;
        private String is_official;


        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            if (type == null) {
                return "";
            }
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_id() {
            if (user_id == null) {
                return "";
            }
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPraise_user_id() {
            if (praise_user_id == null) {
                return "";
            }
            return praise_user_id;
        }

        public void setPraise_user_id(String praise_user_id) {
            this.praise_user_id = praise_user_id;
        }

        public String getPraise_id() {
            if (praise_id == null) {
                return "";
            }
            return praise_id;
        }

        public void setPraise_id(String praise_id) {
            this.praise_id = praise_id;
        }

        public String getPraise_time() {
            if (praise_time == null) {
                return "";
            }
            return praise_time;
        }

        public void setPraise_time(String praise_time) {
            this.praise_time = praise_time;
        }

        public String getNick_name() {
            if (nick_name == null) {
                return "";
            }
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPraise_nick_name() {
            if (praise_nick_name == null) {
                return "";
            }
            return praise_nick_name;
        }

        public void setPraise_nick_name(String praise_nick_name) {
            this.praise_nick_name = praise_nick_name;
        }

        public String getPraise_head_pic() {
            if (praise_head_pic == null) {
                return "";
            }
            return praise_head_pic;
        }

        public void setPraise_head_pic(String praise_head_pic) {
            this.praise_head_pic = praise_head_pic;
        }

        public String getContent() {
            if (content == null) {
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSub_name() {
            if (sub_name == null) {
                return "";
            }
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getImg() {
            if (img == null) {
                return "";
            }
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * An unset course type comes back as an empty string, which matches none of the codes
         * listed on the field, so a switch on this value needs a default branch.
         */
        public String getCourse_type() {
            if (course_type == null) {
                return "";
            }
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCourse_id() {
            if (course_id == null) {
                return "";
            }
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getDatetime() {
            if (datetime == null) {
                return "";
            }
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getAdd_time() {
            if (add_time == null) {
                return "";
            }
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Returned as the string received; nothing here converts it to a boolean, and an unset
         * value reads as empty.
         */
        public String getIs_official() {
            if (is_official == null) {
                return "";
            }
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }
    }
}
