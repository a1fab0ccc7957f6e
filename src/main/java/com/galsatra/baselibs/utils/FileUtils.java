/*
 * Deletes a named folder under the app cache directory depth-first, removing children before their
 * parent.
 */
package com.galsatra.baselibs.utils;

import android.content.Context;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除应用缓存目录下名为dirName的目录及其内容
     *
     * @return 目录已不存在时为true
     */
    public static boolean deleteCacheDir(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        return delete(dir);
    }

    static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Child results are ignored, but a directory that still holds a child fails to delete, so
        // false here also reports a child failure.
        return file.delete();
    }
}
