/*
 * Holds the user profile fields as public strings, each starting empty except the token, which is
 * read from UserPrefManager when the object is built.
 */
package com.dorvefen.reader.data.intent;

import com.dorvefen.reader.data.local.UserPrefManager;

public class UpdateUserInfo {

    /**
     * The token is read once at construction, so a token saved later does not reach an instance
     * that already exists.
     */
    public String token = UserPrefManager.getToken();
    public String portrait = "";
    public String nickname = "";
    public String email = "";
    public String gender = "";
    public String birthday = "";
    public String job_name = "";
    public String book_type_id = "";
    public String book_type_name = "";

    public String province = "";
    public String province_name = "";
    public String city = "";
    public String city_name = "";
    public String area = "";
    public String area_name = "";

    public String is_open_sign = "";
    public String is_marry = "";
    public String address = "";
    public String share_img = "";


}
