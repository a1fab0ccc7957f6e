/*
 * Carries an editable user profile as a serializable bean: names, contact fields, birthday, job,
 * book type, address parts, score, pay password flag and message count. The getters for location
 * codes, location names, book type, birthday and address substitute a default when the stored
 * value is null or empty. Codes become "0", names and the detailed address become "", and
 * birthday, book type name and address become the prompt "请选择". Each of those eleven getters first
 * asks the Robust PatchProxy whether a patch handles it and returns the patched result if so.
 * Setters store values untouched, so defaults never reach the fields or the serialized form.
 */
package com.dorvefen.reader.data.entity.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PersonalBean implements Serializable {
    /**
     * Robust hot-patch hook passed to PatchProxy.proxy by every getter that applies a default. The
     * plain getters never use it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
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
     * 邮箱
     */
    private String email;
    /**
     * 性别
     */
    private String gender;
    /**
     * 婚姻
     */
    private String is_marry;
    /**
     * 生日
     */
    private String birthday;
    /**
     * Gets no default: getJob_name returns null when the value was never set.
     */
    private String job_name;
    /**
     * 书籍类型
     */
    private String book_type_name;
    /**
     * 地址
     */
    private String address;

    /**
     * 学情积分
     */
    private String acct_score;
    /**
     * An int, so it reads 0 when absent and has no null state like the string fields.
     */
    private int paypsw;
    /**
     * Stored as a String here, whereas StudyProjects keeps its message count as an int.
     */
    private String message_num;

    /**
     * Without a patch, null collapses to "" and any other value is returned unchanged, so callers
     * never receive null for the detailed address.
     */
    public String getAddress_detail() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 227, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == address_detail || address_detail.equals("")) ? "" : address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    /**
     * 详细地址
     */
    private String address_detail;
    /**
     * Code fields default to "0" in their getters while the paired name fields default to "". For
     * example, a profile saved with no province reads back "0" from getProvince and "" from
     * getProvince_name.
     */
    private String province; // 省
    private String province_name; // 省名字段
    private String city; // 市
    private String city_name; // 市名字段
    private String area;  // 县区
    private String area_name; // 县区名字段
    private String book_type_id; // 书籍类型
    /**
     * Changing this value makes earlier serialized PersonalBean objects fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = -2211140249250771094L;


    /**
     * After the patch check, a null or "" province becomes "0", so callers always get a non-empty
     * code string.
     */
    public String getProvince() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 228, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == province || province.equals("")) ? "0" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Falls back to "" rather than "0", so a missing name shows as blank text while its code still
     * reads "0".
     */
    public String getProvince_name() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 229, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == province_name || province_name.equals("")) ? "" : province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    /**
     * Same rule as getProvince: a null or empty city code is reported as "0".
     */
    public String getCity() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 230, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == city || city.equals("")) ? "0" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 231, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == city_name || city_name.equals("")) ? "" : city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Same rule as getProvince: a null or empty area code is reported as "0".
     */
    public String getArea() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == area || area.equals("")) ? "0" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 233, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == area_name || area_name.equals("")) ? "" : area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * A null or empty book type id is reported as "0", matching the location codes.
     */
    public String getBook_type_id() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 234, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == book_type_id || book_type_id.equals("")) ? "0" : book_type_id;
    }

    public void setBook_type_id(String book_type_id) {
        this.book_type_id = book_type_id;
    }

    /**
     * From here through getIs_marry, getters return the stored field as is, null included.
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
     * A null or empty birthday yields the prompt "请选择". Code that needs to know whether a birthday
     * exists cannot test this getter for emptiness and must look for the prompt.
     */
    public String getBirthday() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 235, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == birthday || birthday.equals("")) ? "请选择" : birthday;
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

    /**
     * Uses the same prompt fallback as getBirthday, while the matching getBook_type_id falls back
     * to "0".
     */
    public String getBook_type_name() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 236, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == book_type_name || book_type_name.equals("")) ? "请选择" : book_type_name;
    }

    public void setBook_type_name(String book_type_name) {
        this.book_type_name = book_type_name;
    }

    /**
     * Falls back to the prompt, while getAddress_detail falls back to "" for the same null or
     * empty case.
     */
    public String getAddress() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 237, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return (null == address || address.equals("")) ? "请选择" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcct_score() {
        return acct_score;
    }

    public void setAcct_score(String acct_score) {
        this.acct_score = acct_score;
    }

    /**
     * Returns 0 when the payload carried no value, since the field is a primitive.
     */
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
}
