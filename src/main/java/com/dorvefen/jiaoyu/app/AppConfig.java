package com.dorvefen.jiaoyu.app;

import com.galsatra.baselibs.app.BaseAppConfig;
import com.galsatra.baselibs.utils.PhoneUtils;

/**
 * Mutable global settings shared across the app; uploadToken and uploadBaseUrl start empty.
 */
public class AppConfig extends BaseAppConfig {
    /**
     * Read once, when this class first loads.
     */
    public static final String phoneInfo = PhoneUtils.getDeviceId();
    public static String channel = "";
    public static String uploadToken = "";
    public static String uploadBaseUrl = "";
    public static boolean debugMode = false;
    public static float fontScale = 1.0F;
    /**
     * Playback speed picked in the speed sheet; 1.0 is normal speed.
     */
    public static float playSpeed = 1.0F;
    /**
     * True while the timer is set to stop at the end of the current item.
     */
    public static boolean timerPlaySelf = false;
    /**
     * Set to skip the next media change; whoever reads it as true sets it back to false.
     */
    public static boolean interceptMediaChange = false;
    /**
     * Qiniu upload token and file base url, cached once fetched (avatar upload).
     */
    public static String qiniuToken = "";
    public static String qiniuUrl = "";
    /**
     * The same pair cached for the question image upload.
     */
    public static String QiNiuToken = "";
    public static String QiNiuUrl = "";
}
