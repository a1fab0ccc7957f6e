/*
 * Parses decimal text into int or long through BigDecimal, returning zero for null, empty or
 * unparseable input after printing the exception.
 */
package com.galsatra.baselibs.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class ConverterUtil {
    public static int toInt(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            }
            // intValue drops any fraction and keeps only the low 32 bits: "3.9" gives 3, and "1e2"
            // gives 100.
            return new BigDecimal(s).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long toLong(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0L;
            }
            return new BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
