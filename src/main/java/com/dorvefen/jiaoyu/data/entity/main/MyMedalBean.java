/*
 * Holds medals in three separate lists, medal1 to medal3, each of MedalBean; the lists have only
 * getters and stay null when unset. In each MedalBean, is_medal and type are ints that default to
 * 0, so a medal without is_medal reads as not earned, while name, img and term are strings that
 * stay null.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * The user's medals.
 */
public class MyMedalBean {

    public static class MedalBean {

        private String name;
        private String img;
        /**
         * 1 when earned
         */
        private int is_medal;
        private String term;
        /**
         * An int with no values defined here, kept separate from which of the three lists holds
         * the medal.
         */
        private int type;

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

        public int getIs_medal() {
            return is_medal;
        }

        public void setIs_medal(int is_medal) {
            this.is_medal = is_medal;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private List<MedalBean> medal1;
    private List<MedalBean> medal2;
    private List<MedalBean> medal3;

    public List<MedalBean> getMedal1() {
        return medal1;
    }

    public List<MedalBean> getMedal2() {
        return medal2;
    }

    public List<MedalBean> getMedal3() {
        return medal3;
    }
}
