package com.dorvefen.reader.data.entity.main;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * User summary bean. Every getter is a plain accessor, so any String may come back null.
 */
public class UserInfoIndex implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain int flag that defaults to 0 when unset, so 0 cannot be told apart from an absent
     * value.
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
     * 邀请码
     */
    private String invite_set;
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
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

    public String getAcct_score() {
        return acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }

    /**
     * Kept as a raw string and never parsed here, so its format comes from whatever was stored.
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

    /**
     * A String, not an int, so status checks must compare text.
     */
    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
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
}
