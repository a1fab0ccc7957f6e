/*
 * Holds a user's personal center profile: account names, portrait, gender, birthday, book
 * category, identity type and job, is_marry, contact and address parts, score, message count and a
 * paypsw int. Getters fall into four groups. Some return the raw field and may yield null, and
 * some map null to an empty string. The region and category id getters map both null and empty to
 * "0". Birthday, book type name and address map both to the prompt text "请选择" for display. JobList
 * carries two string lists under the names user_type and user_job.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心实体类
 */

public class PersonalBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
     * compatible; changing it makes previously serialized copies fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2211140249250771094L;

    private String username;

    private String nickname;

    private String portrait;

    private String gender;

    private String birthday;

    private String book_type_id;

    private String book_type_name;

    private String job_name;//身份名称

    private String is_marry; //0:未婚 1：已婚

    private String user_type; //身份类型

    private String user_job; //身份

    /**
     * May be null; getJob_list does not substitute an empty JobList, so callers must check it
     * before reading the lists.
     */
    private JobList job_list;

    private String email;
    private String address;

    private String address_detail;

    private String province;

    private String province_name;

    private String city;

    private String city_name;

    private String area;

    private String area_name;

    /**
     * Null and empty both give an empty string, so the result is the field itself or "" and is
     * never null.
     */
    public String getAddress_detail() {
        if(address_detail!=null){
            if(address_detail.equals("")){
                return "";
            }else{
                return address_detail;
            }
        }
        return "";
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    /**
     * Region codes fall back to "0" for null or empty input. A province set to "" reads as "0", so
     * callers cannot tell an unset code from a stored "0". getCity, getArea and getBook_type_id
     * follow the same rule.
     */
    public String getProvince() {
        if(province != null){
            if(province.equals("")){
                return "0";
            }else{
                return province;
            }
        }
        return "0";
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Names, unlike codes, fall back to an empty string, so a profile with no region shows
     * province "0" with an empty province_name.
     */
    public String getProvince_name() {
        if(province_name!=null){
            if(province_name.equals("")){
                return "";
            }else{
                return province_name;
            }
        }
        return "";
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity() {
        if(city != null){
            if(city.equals("")){
                return "0";
            }else{
                return city;
            }
        }
        return "0";
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        if(city_name != null){
            if(city_name.equals("")){
                return "";
            }else{
                return city_name;
            }
        }
        return "";
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea() {

        if(area!=null){
            if(area.equals("")){
                return "0";
            }else{
                return area;
            }
        }
        return "0";
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        if(area_name!=null){
            if(area_name.equals("")){
                return "";
            }else{
                return area_name;
            }
        }
        return "";
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getBook_type_id() {
        if(book_type_id!=null){
            if(book_type_id.equals("")){
                return "0";
            }else{
                return book_type_id;
            }
        }

        return "0";
    }

    public void setBook_type_id(String book_type_id) {
        this.book_type_id = book_type_id;
    }



    /**
     * This getter and the others without a check return the field as is, so username, nickname,
     * portrait, email, gender, is_marry, job_name, acct_score and message_num can come back null.
     */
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIs_marry() {
        return is_marry;
    }

    public void setIs_marry(String is_marry) {
        this.is_marry = is_marry;
    }

    /**
     * A null or empty birthday returns the prompt string rather than a date, so code that parses
     * this value must first compare it with that prompt; getBook_type_name and getAddress do the
     * same.
     */
    public String getBirthday() {
        if(birthday!=null){
            if(birthday.equals("")){
                return "请选择";
            }else{
                return birthday;
            }
        }

        return "请选择";
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getBook_type_name() {
        if(book_type_name!=null){
            if(book_type_name.equals("")){
                return "请选择";
            }else{
                return book_type_name;
            }

        }
        return "请选择";
    }

    public void setBook_type_name(String book_type_name) {
        this.book_type_name = book_type_name;
    }

    public String getAddress() {
        if(address!=null){
            if(address.equals("")){
                return "请选择";
            }else{
                return address;
            }

        }
        return "请选择";
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Score and message count are strings with no null guard, unlike paypsw, an int that reads 0
     * when never set.
     */
    private String acct_score;

    public String getAcct_score() {
        return acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }

    private String message_num;


    private int paypsw;

    public int getPaypsw() {
        return paypsw;
    }

    public void setPaypsw(int paypsw) {
        this.paypsw = paypsw;
    }

    public String getMessage_num() {
        return message_num;
    }

    public void setMessage_num(String message_num) {
        this.message_num = message_num;
    }


    /**
     * user_type and user_job are single strings here while JobList holds lists under the same
     * names; this class does not check that the stored value appears in those lists.
     */
    public String getUser_type() {
        if(user_type==null){
            return "";
        }
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_job() {
        if(user_job==null){
            return "";
        }
        return user_job;
    }



    public void setUser_job(String user_job) {
        this.user_job = user_job;
    }

    public JobList getJob_list() {
        return job_list;
    }

    public void setJob_list(JobList job_list) {
        this.job_list = job_list;
    }

    /**
     * Must implement Serializable because PersonalBean holds it as a field; otherwise serializing
     * a profile with job_list set would throw NotSerializableException. Both getters return the
     * stored list, or a new empty ArrayList that is not saved.
     */
    public static class JobList implements Serializable {

        private List<String> user_type;
        private List<String> user_job;

        public List<String> getUser_type() {
            if(user_type==null){
                return new ArrayList<>();
            }
            return user_type;
        }

        public void setUser_type(List<String> user_type) {
            this.user_type = user_type;
        }

        public List<String> getUser_job() {
            if(user_job==null){
                return new ArrayList<>();
            }
            return user_job;
        }

        public void setUser_job(List<String> user_job) {
            this.user_job = user_job;
        }
    }
}
