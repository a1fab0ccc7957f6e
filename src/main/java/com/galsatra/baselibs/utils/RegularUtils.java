/*
 * Text checks. isNotEmpty inverts TextUtils.isEmpty, and isMobile matches an 11-digit number that
 * starts with 1 and has 3 to 9 as its second digit.
 */
package com.galsatra.baselibs.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtils {

    @SuppressWarnings("unused")
    private static Pattern integerPattern = Pattern.compile("^[0-9\\-]+$");
    @SuppressWarnings("unused")
    private static Pattern decimalPattern = Pattern.compile("^[0-9\\-\\.]+$");
    @SuppressWarnings("unused")
    private static Pattern emptyPattern = Pattern.compile("");
    /**
     * "13812345678" matches, "12812345678" fails on its second digit, and any 12-digit string
     * fails on length.
     */
    private static Pattern mobilePattern = Pattern.compile("^1[3-9]\\d{9}$");


    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isMobile(String text) {
        // A null input returns false instead of throwing.
        return text != null && mobilePattern.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }
}
