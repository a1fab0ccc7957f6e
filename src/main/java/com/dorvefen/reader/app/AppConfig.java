package com.dorvefen.reader.app;

import com.galsatra.baselibs.app.BaseAppConfig;
import com.galsatra.baselibs.utils.PhoneUtils;

/**
 * Mutable global settings shared across the app; userId and token start empty.
 */
public class AppConfig extends BaseAppConfig {
    /**
     * Read once, when this class first loads.
     */
    public static final String phoneInfo = PhoneUtils.a();
    public static String channel = "";
    public static String userId = "";
    public static String token = "";
    public static boolean debugMode = false;
    public static float fontScale = 1.0F;
}
