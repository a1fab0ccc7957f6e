/*
 * Resolves the app's storage folders and writes bitmaps into them as PNG files. Every folder
 * getter goes through getDir, which uses the external files dir or, when that is null, the
 * internal files dir. getDir creates the named subfolder and returns its path with a trailing
 * separator. Callers combine the two halves: a getter supplies the folder, and saveBitmap writes a
 * file name into it.
 */
package com.dorvefen.jiaoyu.app;

import android.content.Context;
import android.graphics.Bitmap;

import com.galsatra.baselibs.app.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's storage folders, each under the app's external files dir (the files dir when there is
 * no external storage) and made when asked for, and saving bitmaps into them. The folder getters
 * end with a separator, so a file name can be appended directly.
 */
public class AppPathHelper {

    /**
     * The context is read from the application singleton on every call, so the application object
     * must already exist. An empty name yields the root itself.
     */
    private static String getDir(String name) {
        Context context = BaseApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getPath never ends in a separator, so one is added. For "pic" the result is the root
        // path followed by "/pic/", ready for a file name.
        return dir.getPath() + File.separator;
    }

    /**
     * The app's storage root itself.
     */
    public static String getDefaultDirPath() {
        return getDir("");
    }

    /**
     * The app's own cache folder, measured and emptied with the system cache dirs in the settings.
     */
    public static String getCacheDir() {
        return getDir("cache");
    }

    /**
     * Images of an article saved all at once.
     */
    public static String getImageDir() {
        return getDir("image");
    }

    /**
     * Single pictures saved from the photo viewer and the share panel.
     */
    public static String getPicDir() {
        return getDir("pic");
    }

    /**
     * Returns exactly what getPicDir returns.
     */
    public static String getPicPath() {
        return getPicDir();
    }

    /**
     * Pictures saved from a link and share posters.
     */
    public static String getPictureDir() {
        return getDir("picture");
    }

    /**
     * Returns exactly what getPictureDir returns.
     */
    public static String getPicturePath() {
        return getPictureDir();
    }

    /**
     * Writes the bitmap as PNG to dir + fileName, replacing a file of that name, and returns the
     * file's path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        // The folder is created here as well, so any dir string works, not only one from the
        // getters.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // FileOutputStream truncates an existing file of the same name.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // The stream is closed even when compress or flush throws, and the IOException still
            // reaches the caller.
            out.close();
        }
        return file.getPath();
    }

    /**
     * Passes every argument straight to saveBitmap.
     */
    public static String saveBitmapToLocal(Context context, Bitmap bitmap, String dir, String fileName) throws IOException {
        return saveBitmap(context, bitmap, dir, fileName);
    }
}
