/*
 * Holds the data of the sign-in screen as Gson maps it. It carries the balance, the total sign-in
 * count, the reminder flag, two pictures and the table of daily rewards. Both pictures use
 * SignImgBean, which wraps a single img string. The rewards come as a SignListBean whose fields
 * are bound to numeric keys. Every value is a string, so counts and points must be parsed before
 * use, and a value is null when the answer leaves it out.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in page data: points, sign count, rewards of the seven days and the pictures.
 */
public class MySignData {

    private String acct_score;
    /**
     * The sign-in count is stored as text, so parse it before any arithmetic, and expect null if
     * the key is missing.
     */
    private String total_sign_num;
    /**
     * "1" when the sign reminder is on
     */
    private String is_open_sign;
    /**
     * The sign picture and the share picture below it both use SignImgBean, so both are read
     * through getImg().
     */
    private SignImgBean sign_img;
    private SignImgBean sign_share;
    /**
     * Each day in the reward table is a separate field rather than a list item, so reading day n
     * means calling the getter for that day.
     */
    private SignListBean sign_list;

    public String getAcct_score() {
        return acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }

    public String getTotal_sign_num() {
        return total_sign_num;
    }

    public void setTotal_sign_num(String total_sign_num) {
        this.total_sign_num = total_sign_num;
    }

    public String getIs_open_sign() {
        return is_open_sign;
    }

    public void setIs_open_sign(String is_open_sign) {
        this.is_open_sign = is_open_sign;
    }

    public SignImgBean getSign_img() {
        return sign_img;
    }

    public void setSign_img(SignImgBean sign_img) {
        this.sign_img = sign_img;
    }

    public SignImgBean getSign_share() {
        return sign_share;
    }

    public void setSign_share(SignImgBean sign_share) {
        this.sign_share = sign_share;
    }

    public SignListBean getSign_list() {
        return sign_list;
    }

    public void setSign_list(SignListBean sign_list) {
        this.sign_list = sign_list;
    }

    public static class SignImgBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Points for the first to seventh day, and for every day after the seventh (8).
     */
    public static class SignListBean {

        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;
        @SerializedName("3")
        private String _$3;
        @SerializedName("4")
        private String _$4;
        @SerializedName("5")
        private String _$5;
        @SerializedName("6")
        private String _$6;
        @SerializedName("7")
        private String _$7;
        /**
         * As an example, on a ten-day streak the reward is read from get_$8().
         */
        @SerializedName("8")
        private String _$8;

        public String get_$1() {
            return _$1;
        }

        public void set_$1(String _$1) {
            this._$1 = _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public void set_$2(String _$2) {
            this._$2 = _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public void set_$3(String _$3) {
            this._$3 = _$3;
        }

        public String get_$4() {
            return _$4;
        }

        public void set_$4(String _$4) {
            this._$4 = _$4;
        }

        public String get_$5() {
            return _$5;
        }

        public void set_$5(String _$5) {
            this._$5 = _$5;
        }

        public String get_$6() {
            return _$6;
        }

        public void set_$6(String _$6) {
            this._$6 = _$6;
        }

        public String get_$7() {
            return _$7;
        }

        public void set_$7(String _$7) {
            this._$7 = _$7;
        }

        public String get_$8() {
            return _$8;
        }

        public void set_$8(String _$8) {
            this._$8 = _$8;
        }
    }
}
