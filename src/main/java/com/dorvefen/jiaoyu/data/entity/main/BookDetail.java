/*
 * Pairs an info object with a UserStatus object. Unlike the getters of UserStatus, getInfo and
 * getUser return the stored reference directly, so either can be null when it was never set.
 * UserStatus is a flat set of string fields whose names come mostly in start and end pairs, plus
 * pay_url and elite. Each of those fields is read through a getter that turns null into an empty
 * string.
 */
package com.dorvefen.jiaoyu.data.entity.main;

public class BookDetail {

    private FindBookDetailBean info;

    private UserStatus user;

    /**
     * Returns null if no info was set, so callers must check before reading its members.
     */
    public FindBookDetailBean getInfo() {
        return info;
    }

    public void setInfo(FindBookDetailBean info) {
        this.info = info;
    }

    public UserStatus getUser() {
        return user;
    }

    public void setUser(UserStatus user) {
        this.user = user;
    }

    /**
     * No parsing happens here: every time value stays the raw String it was set to, so comparing
     * or ordering them is left to the caller, and a missing value reads as an empty string.
     */
    public static class UserStatus {

        private String vip_end_time;
        private String book_start_time;
        private String book_end_time;
        /**
         * Field and accessor names such as down_strat_time are used exactly as spelled, so any
         * code or mapping that matches by name must use this same spelling.
         */
        private String down_strat_time;
        private String down_end_time;
        private String up_strat_time;
        private String up_end_time;
        private String start_21day;
        private String end_21day;
        private String pay_url;
        private String elite_start_time;
        private String elite_end_time;
        private String elite;

        /**
         * Like every getter in UserStatus, this returns "" for a null field, so a check such as
         * isEmpty() covers both a missing value and an empty one.
         */
        public String getVip_end_time() {
            return vip_end_time == null ? "" : vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public String getElite_start_time() {
            return elite_start_time == null ? "" : elite_start_time;
        }

        public void setElite_start_time(String elite_start_time) {
            this.elite_start_time = elite_start_time;
        }

        public String getElite_end_time() {
            return elite_end_time == null ? "" : elite_end_time;
        }

        public void setElite_end_time(String elite_end_time) {
            this.elite_end_time = elite_end_time;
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

        public String getBook_start_time() {
            return book_start_time == null ? "" : book_start_time;
        }

        public void setBook_start_time(String book_start_time) {
            this.book_start_time = book_start_time;
        }

        public String getBook_end_time() {
            return book_end_time == null ? "" : book_end_time;
        }

        public void setBook_end_time(String book_end_time) {
            this.book_end_time = book_end_time;
        }

        public String getDown_strat_time() {
            return down_strat_time == null ? "" : down_strat_time;
        }

        public void setDown_strat_time(String down_strat_time) {
            this.down_strat_time = down_strat_time;
        }

        public String getDown_end_time() {
            return down_end_time == null ? "" : down_end_time;
        }

        public void setDown_end_time(String down_end_time) {
            this.down_end_time = down_end_time;
        }

        public String getUp_strat_time() {
            return up_strat_time == null ? "" : up_strat_time;
        }

        public void setUp_strat_time(String up_strat_time) {
            this.up_strat_time = up_strat_time;
        }

        public String getUp_end_time() {
            return up_end_time == null ? "" : up_end_time;
        }

        public void setUp_end_time(String up_end_time) {
            this.up_end_time = up_end_time;
        }

        public String getPay_url() {
            return pay_url == null ? "" : pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        /**
         * elite is kept as a String like the rest, not as a boolean, so its meaning rests on
         * whatever text was set.
         */
        public String getElite() {
            return elite == null ? "" : elite;
        }

        public void setElite(String elite) {
            this.elite = elite;
        }
    }
}
