/*
 * Serializable holder for profile fields sent in a user update; every field is a public string
 * that starts empty, except token.
 */
package com.dorvefen.jiaoyu.data.intent;

import com.dorvefen.jiaoyu.data.local.UserPrefManager;

import java.io.Serializable;

public class UpdateUserInfo implements Serializable {
        /**
         * The token is read from UserPrefManager when each instance is built, so a later login or
         * logout does not change an object that already exists.
         */
        public String token = UserPrefManager.getToken(),
                        portrait ="", nickname ="",email ="", gender ="",birthday ="",job_name ="",
                        book_type_id ="",book_type_name ="",province ="",province_name ="",
                        city ="",city_name ="",area ="",area_name ="",is_open_sign ="",
                        is_marry ="", address ="",share_img ="", user_type ="", user_job = "";
    }
