/*
 * Wraps the Logger library behind one static enabled flag. init stores the flag, then registers an
 * Android adapter whose pretty format carries the given tag. That adapter's isLoggable reads the
 * flag on every call. Each helper checks the same flag before it forwards to Logger or
 * android.util.Log, so nothing is printed while the flag is false.
 */
package com.galsatra.baselibs.utils;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtils {

    private static boolean enabled = true;

    private LogUtils() {
    }

    /**
     * 初始化
     */
    public static void init(String tag, boolean enabled) {
        LogUtils.enabled = enabled;
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(tag)
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Reads the static field at call time rather than the init argument, so a later
                // init call changes this adapter's behaviour too.
                return LogUtils.enabled;
            }
        });
        LogUtils.trace(tag);
    }

    public static void trace(String log) {
        if (enabled) {
            // Logger.t takes the string as a tag for the next log call, not as a message.
            Logger.t(log);
        }
    }

    /**
     * Log.d()
     */
    public static void debug(Object log) {
        if (enabled) {
            Logger.d(log);
        }
    }

    /**
     * Log.e()
     */
    public static void error(String tag, Object... args) {
        if (enabled) {
            // Logger takes tag as the message format and args as its format arguments.
            Logger.e(tag, args);
        }
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void logError(String msg) {
        // Goes to error with an empty vararg array.
        error(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            // Bypasses Logger and its pretty format, but the enabled flag still gates it.
            Log.d(tag, msg);
        }
    }
}
