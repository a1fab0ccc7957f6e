/*
 * Empties the app's internal cache directory through the application context, deleting each entry
 * depth-first while keeping the directory itself.
 */
package com.galsatra.baselibs.utils.cache;

import com.galsatra.baselibs.app.BaseApplication;

import java.io.File;

/**
 * 应用内部缓存目录的管理
 */
public class CacheManager {

    private CacheManager() {
    }

    /**
     * 清空应用内部缓存目录（目录本身保留）
     */
    public static void clear() {
        File[] files = BaseApplication.getContext().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is not checked; a directory with a child that could not be removed is left in
        // place.
        file.delete();
    }
}
