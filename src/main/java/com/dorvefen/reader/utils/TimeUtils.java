/*
 * Date and duration formatting helpers built on SimpleDateFormat. Each pattern is held in a
 * ThreadLocal, so every thread lazily builds and reuses its own formatter. The two dot-date
 * methods build a fresh formatter on every call instead. formatDuration works by plain arithmetic
 * and uses no formatter.
 */
package com.dorvefen.reader.utils;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 时间工具
 */

public class TimeUtils {
    /**
     * SimpleDateFormat keeps mutable state while it formats, so one instance must not be shared
     * between threads. Calling get() on a thread for the first time runs initialValue to give that
     * thread its own copy.
     */
    private static ThreadLocal<SimpleDateFormat> monthDayCnFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        // Built with the default locale and time zone, like the other per-thread formats below.
        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM月dd日");
        }
    };
    private static ThreadLocal<SimpleDateFormat> yearMonthDayCnFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yy年MM月dd日");
        }
    };
    private static ThreadLocal<SimpleDateFormat> compactDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };
    private static ThreadLocal<SimpleDateFormat> isoDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static ThreadLocal<SimpleDateFormat> monthDayDashFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("MM-dd");
        }
    };
    private static ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private static ThreadLocal<SimpleDateFormat> dateTimeMillisFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return createFormat();
        }

        public SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };
    private static SimpleDateFormat cachedDateFormat = null;

    public static String formatDotDateFromMillis(long date) {
        // SimpleDateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so
        // the long is formatted in the default time zone. A new instance is created on every call,
        // so nothing is shared between threads.
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long seconds) {
        // Worked example: 93784 s gives days 1, remainder 7384, hours 2, mins 3, secs 4, and the
        // result is "02:03:04". The days value is not part of the returned string.
        long days = seconds / (60 * 60 * 24);
        long hours = (seconds % (60 * 60 * 24)) / (60 * 60);
        long mins = ((seconds % (60 * 60 * 24)) % (60 * 60)) / 60;
        long secs = ((seconds % (60 * 60 * 24)) % (60 * 60)) % 60;
        //不管时间长短，统一转化成时间格式
        return String.format("%02d", hours) + ":" + String.format("%02d", mins) + ":"
                + String.format("%02d", secs);

    }

    /**
     * 格式化日期 ：yyyy.MM.dd
     */
    public static String formatDotDate(Date srcDate) {
        String result = "";
        try {
            // A per-call instance with the default locale, so concurrent callers never touch the
            // same formatter.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

            result = dateFormat.format(srcDate);
        } catch (Exception e) {
            // Any exception thrown while formatting is caught, its message is passed to
            // LogUtils.a, and the empty string from above is returned.
            LogUtils.a(e.getMessage());
        }
        return result;
    }
}
