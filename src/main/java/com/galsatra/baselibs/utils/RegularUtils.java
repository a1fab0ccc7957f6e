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


    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
