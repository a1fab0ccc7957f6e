/*
 * Keeps app settings as strings in one private SharedPreferences file through a generic setter and
 * getter. Typed wrappers cover the first-launch marker, the sign setting and the mobile-network
 * download and play switches; they use App.getContext and turn the stored strings into booleans.
 */
package com.dorvefen.reader.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvefen.reader.app.App;

public class AppPreManager {
    public static void setSharedPreferences(Context context, String key, String value) {
        // commit writes synchronously, so a read right after this call sees the new value.
        SharedPreferences.Editor sp = context.getSharedPreferences("RayArrayingSharedPreferences", Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        sp.commit();
    }

    public static String getSharedPreferences(Context context, String key) {
        // The value stays empty when context is null or the key is missing, so callers never get
        // null.
        String vaule = "";
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("RayArrayingSharedPreferences", Context.MODE_PRIVATE);
            if (sp != null) {
                vaule = sp.getString(key, "");
            }
        }
        return vaule;
    }

    /**
     * 设置初开启
     */
    public static void setFirstLogin() {
        setSharedPreferences(App.getContext(), "First_Login", "first");
    }

    public static boolean getFirstLogin() {
        String  p = getSharedPreferences(App.getContext(), "First_Login");
        // Nothing is stored until setFirstLogin runs, so this reports true on a fresh install and
        // false once "first" is saved.
        if (p.equals("")) {
            return true;
        } else {
            return false;
        }
    }


    public static void setSign(boolean isSign) {
        String sign = isSign ? "yes" : "no";
        setSharedPreferences(App.getContext(), "SIGN_SETTING", sign);
    }


    public static boolean isSign() {
        String p = getSharedPreferences(App.getContext(), "SIGN_SETTING");
        // Only the exact string "yes" counts as on; "no", empty or any other value reads as off.
        if (p.equals("yes")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 3G/4G 下载开关
     */
    public static boolean getDownMobileNet() {
        String p = getSharedPreferences(App.getContext(), "Down_Mobile_NET");
        if (p.equals("yes")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The raw string is stored as given; getDownMobileNet treats only "yes" as enabled.
     */
    public static void setDownMobileNetStatus(String type) {
        setSharedPreferences(App.getContext(), "Down_Mobile_NET", type);
    }

    /**
     * 3g4g 播放开关
     */
    public static boolean getPlayMobileNet() {
        String p = getSharedPreferences(App.getContext(), "Play_Mobile_NET");
        if (p.equals("yes")) {
            return true;
        } else {
            return false;
        }
    }

    public static void setPlayMobileNetStatus(String type) {
        setSharedPreferences(App.getContext(), "Play_Mobile_NET", type);
    }

}
