/*
 * Returns wall-clock time in milliseconds since the epoch, via System.currentTimeMillis.
 */
package com.galsatra.baselibs.utils;

/**
 * 时间
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 当前时间（毫秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
