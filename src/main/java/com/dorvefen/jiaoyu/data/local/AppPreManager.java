/*
 * Stores app-wide settings as strings in one private SharedPreferences file and reads them back.
 * Each setter and getter pair shares a key. The getters turn a stored "yes", or the mere presence
 * of a value, into a boolean. Missing keys come back as "", so the equals checks never see null.
 */
package com.dorvefen.jiaoyu.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.galsatra.baselibs.app.BaseApplication;

public class AppPreManager {

    public static void setSharedPreferences(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("RayArrayingSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = settings.edit();
        Ed.putString(key, value);
        // apply() writes to disk in the background, but a read in the same process sees the new
        // value at once.
        Ed.apply();
    }

    public static String getSharedPreferences(Context context, String key) {
        // Stays "" when context is null, so callers can compare the result without a null check.
        String data = "";
        if (context != null) {
            SharedPreferences share = context.getSharedPreferences("RayArrayingSharedPreferences", Context.MODE_PRIVATE);
            if (share != null) {
                data = share.getString(key, "");
            }
        }
        return data;
    }

    public static void setFirstLogin() {
        setSharedPreferences(BaseApplication.getContext(), "First_Login", "first");

    }

    public static boolean getFirstLogin() {
        String status = getSharedPreferences(BaseApplication.getContext(), "First_Login");
        // True until setFirstLogin has stored any non-empty value; on a fresh install the key is
        // missing, "" is read, and this returns true.
        return TextUtils.isEmpty(status);
    }

    public static void setSign(boolean isSign) {
        setSharedPreferences(BaseApplication.getContext(), "SIGN_SETTING", isSign ? "yes" : "no");
    }

    public static boolean isSign() {
        // Any stored value other than exactly "yes", including a missing key, gives false.
        return getSharedPreferences(BaseApplication.getContext(), "SIGN_SETTING").equals("yes");
    }

    public static boolean getDownMobileNet() {
        // A Wi-Fi connection allows downloads whatever the stored mobile-network flag says.
        if (NetworkUtils.isWifiConnected()) {
            return true;
        }
        String isSign = getSharedPreferences(BaseApplication.getContext(), "Down_Mobile_NET");
        if (isSign.equals("yes")) {
            return true;
        }
        return false;
    }

    /**
     * Only the exact string "yes" turns the setting on; any other string reads back as off.
     */
    public static void setDownMobileNetStatus(String status) {
        setSharedPreferences(BaseApplication.getContext(), "Down_Mobile_NET", status);
    }

    public static boolean getPlayMobileNet() {
        String isPlay = getSharedPreferences(BaseApplication.getContext(), "Play_Mobile_NET");
        if (isPlay.equals("yes")) {
            return true;
        }
        return false;
    }

    public static void setPlayMobileNetStatus(String status) {
        setSharedPreferences(BaseApplication.getContext(), "Play_Mobile_NET", status);
    }


}
