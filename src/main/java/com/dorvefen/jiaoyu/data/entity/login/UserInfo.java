/*
 * Serializable record of a user's account fields, all held as strings. Every getter returns an
 * empty string in place of null, so callers never get null back, while every setter stores its
 * argument unchanged, null included. The first sixteen fields are public and can be written
 * directly, which bypasses the setters; the last seven are private, so other classes use their
 * getters and setters.
 */
package com.dorvefen.jiaoyu.data.entity.login;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * The fixed UID lets instances serialized earlier still deserialize after compatible field
     * changes; changing the UID breaks that.
     */
    private static final long serialVersionUID = -6966746374268760108L;

    /**
     * Public fields can be set to null directly, yet reads through the getters still come back as
     * an empty string.
     */
    public String id;
    public String type;
    public String username;
    public String portrait;
    public String nickname;
    public String status;
    public String age;
    public String sex;
    public String paypsw;
    public String client_type;
    public String user_type;
    public String token;
    public String refresh_token;
    public String acct_balance;
    public String verify_status;
    public String twid;
    /**
     * Private status fields that other classes reach through the accessors below; like the public
     * fields, they stay null until set.
     */
    private String is_vip;
    private String vip_21day;
    private String end_21day;
    private String elite;
    private String elite_end_time;
    private String vip_end_time;
    private String acct_score;

    /**
     * Every getter repeats this null-to-empty pattern: for example, a never-set id yields "", so
     * isEmpty checks replace null checks.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Stores the value as given, without validation; passing null makes getId return an empty
     * string afterwards.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Age is kept as text, so parse it before numeric use; when unset it is an empty string, on
     * which Integer.parseInt throws NumberFormatException.
     */
    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPaypsw() {
        return paypsw == null ? "" : paypsw;
    }

    public void setPaypsw(String paypsw) {
        this.paypsw = paypsw;
    }

    public String getClient_type() {
        return client_type == null ? "" : client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getUser_type() {
        return user_type == null ? "" : user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token == null ? "" : refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * Balance also comes back as text, and an unset balance is an empty string that numeric
     * parsers reject.
     */
    public String getAcct_balance() {
        return acct_balance == null ? "" : acct_balance;
    }

    public void setAcct_balance(String acct_balance) {
        this.acct_balance = acct_balance;
    }

    public String getVerify_status() {
        return verify_status == null ? "" : verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public String getTwid() {
        return twid == null ? "" : twid;
    }

    public void setTwid(String twid) {
        this.twid = twid;
    }

    /**
     * Returns the raw stored VIP code, or an empty string when unset, with no mapping or
     * validation.
     */
    public String getIs_vip() {
        return is_vip == null ? "" : is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_21day() {
        return vip_21day == null ? "" : vip_21day;
    }

    public void setVip_21day(String vip_21day) {
        this.vip_21day = vip_21day;
    }

    public String getEnd_21day() {
        return end_21day == null ? "" : end_21day;
    }

    public void setEnd_21day(String end_21day) {
        this.end_21day = end_21day;
    }

    public String getElite() {
        return elite == null ? "" : elite;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    /**
     * End times are returned as the stored strings; no parsing or format check happens here.
     */
    public String getElite_end_time() {
        return elite_end_time == null ? "" : elite_end_time;
    }

    public void setElite_end_time(String elite_end_time) {
        this.elite_end_time = elite_end_time;
    }

    public String getVip_end_time() {
        return vip_end_time == null ? "" : vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    /**
     * Score works like the balance: plain text, and empty when unset.
     */
    public String getAcct_score() {
        return acct_score == null ? "" : acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }
}
