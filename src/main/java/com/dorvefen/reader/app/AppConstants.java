/*
 * Holds dataPath, a data folder inside the app cache directory, computed once at class load.
 */
package com.dorvefen.reader.app;

import com.galsatra.baselibs.app.BaseApplication;

import java.io.File;

public class AppConstants {
    public static final String dataPath = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
}
