/*
 * Carries a user's account summary as a serializable bean: identity, score, VIP and course
 * purchase flags, invite code, pay page address, question cost, and two lists of ShareItem invite
 * cards. Each getter returns its field exactly as stored, with no default, so an unset string or
 * list comes back as null and an unset int as 0. Most values are held as strings, including flags
 * and numbers, so callers compare or parse them themselves. ShareItem is a nested serializable
 * bean of plain strings that travels inside either share list.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoIndex implements Serializable {
    /**
     * Public static hook for the Robust hot-patch library. Unlike VipIndex and PersonalBean, no
     * getter here passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This int and is_sign read 0 when the payload leaves them out. The string fields read null
     * instead.
     */
    private int is_set_psw;
    /**
     * 是否签到
     */
    private int is_sign;

    /**
     * 用户名字
     */
    private String username;
    /**
     * 头像
     */
    private String portrait;
    /**
     * 昵称
     */
    private String nickname;

    /**
     * 学情积分
     */
    private String acct_score;
    /**
     * VIP会员到期时间
     */
    private String vip_end_time;
    /**
     * VIP会员名称
     */
    private String vip_name;

    /**
     * VIP会员状态
     */
    private String vip_status;
    /**
     * 21天课购买状态，"1"为已购买
     */
    private String vip_21day;
    /**
     * 精品课购买状态，"1"为已购买
     */
    private String elite;

    /**
     * 邀请码
     */
    private String invite_set;

    /**
     * 支付页面地址
     */
    private String pay_url;
    /**
     * 提问消耗积分
     */
    private String consumption_integral;
    /**
     * 邀请分享项（体验 / 付费）
     */
    private ArrayList<ShareItem> shares;
    /**
     * Same element type as shares, but kept in its own field with its own getter and setter.
     * Nothing in the class merges or compares the two lists.
     */
    private ArrayList<ShareItem> shares1;
    /**
     * Changing this value makes earlier serialized UserInfoIndex objects fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 573348894468548997L;

    public int getIs_set_psw() {
        return is_set_psw;
    }

    public void setIs_set_psw(int is_set_psw) {
        this.is_set_psw = is_set_psw;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the score as the raw string. A caller doing arithmetic must parse it and handle null
     * when the field was never set.
     */
    public String getAcct_score() {
        return acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }

    /**
     * Returned unparsed. Any date handling is left to the caller.
     */
    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    /**
     * Returns the flag string unchanged. Callers checking for purchase compare against "1", and
     * null means the field was never set.
     */
    public String getVip_21day() {
        return vip_21day;
    }

    public void setVip_21day(String vip_21day) {
        this.vip_21day = vip_21day;
    }

    public String getElite() {
        return elite;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getInvite_set() {
        return invite_set;
    }

    public void setInvite_set(String invite_set) {
        this.invite_set = invite_set;
    }
    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    /**
     * Like acct_score, this cost is a string with no numeric default, so parse it and check for
     * null before comparing it to a balance.
     */
    public String getConsumption_integral() {
        return consumption_integral;
    }

    public void setConsumption_integral(String consumption_integral) {
        this.consumption_integral = consumption_integral;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object. It is null when setShares was never called.
     */
    public ArrayList<ShareItem> getShares() {
        return shares;
    }

    public void setShares(ArrayList<ShareItem> shares) {
        this.shares = shares;
    }

    /**
     * Same contract as getShares: the live list, or null when unset.
     */
    public ArrayList<ShareItem> getShares1() {
        return shares1;
    }

    public void setShares1(ArrayList<ShareItem> shares1) {
        this.shares1 = shares1;
    }

    /**
     * One invite entry: the picture shown on the card, and the poster and texts shared from it.
     */
    public static class ShareItem implements Serializable {
        /**
         * Fixed at 1, so the nested item's stream format stays stable on its own, apart from the
         * outer class's id.
         */
        private static final long serialVersionUID = 1L;
        /**
         * "1" opens activity_link in the web page instead of the invite page.
         */
        private String is_activity;
        /**
         * Read only when is_activity is "1". Otherwise it may be absent and its getter returns
         * null.
         */
        private String activity_link;
        /**
         * Every ShareItem getter returns the raw field, so a missing image or text arrives as
         * null, not "".
         */
        private String show_img;
        private String share_img;
        private String share_writing_one;
        private String share_writing_two;

        public String getIs_activity() {
            return is_activity;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public String getActivity_link() {
            return activity_link;
        }

        public void setActivity_link(String activity_link) {
            this.activity_link = activity_link;
        }

        public String getShow_img() {
            return show_img;
        }

        public void setShow_img(String show_img) {
            this.show_img = show_img;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_writing_one() {
            return share_writing_one;
        }

        public void setShare_writing_one(String share_writing_one) {
            this.share_writing_one = share_writing_one;
        }

        public String getShare_writing_two() {
            return share_writing_two;
        }

        public void setShare_writing_two(String share_writing_two) {
            this.share_writing_two = share_writing_two;
        }
    }
}
