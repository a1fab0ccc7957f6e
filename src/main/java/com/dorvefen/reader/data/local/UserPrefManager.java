/*
 * Saves and reads the logged-in user, keeping the whole UserInfo under "user_obj" through SpHelper
 * and the token separately under "token" in the default SPUtils store. Login state depends only on
 * whether the user object is present. Two teardown methods clear caches: logOut also releases
 * download tasks and finishes all activities, while loginOut wipes the SPUtils store.
 */
package com.dorvefen.reader.data.local;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.down.TasksManager;
import com.dorvefen.reader.utils.cache.SpHelper;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.FileUtils;
import com.galsatra.baselibs.utils.cache.CacheManager;

public class UserPrefManager {

    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        SpHelper.getInstance().put("user_obj", userInfo);
        // An empty token is not written, so an earlier stored token stays in place.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            SPUtils.getInstance().put("token", userInfo.getToken());
        }
    }

    public static UserInfo getUserInfo() {
        UserInfo userInfo =
                SpHelper.getInstance().get("user_obj", UserInfo.class);
        if (userInfo != null) {
            return userInfo;
        }
        // A new empty UserInfo is returned instead of null, so callers can read fields without a
        // null check.
        return new UserInfo();
    }


    public static boolean isLogged() {
        UserInfo userInfo =
                SpHelper.getInstance().get("user_obj", UserInfo.class);
        if (userInfo != null) {
            return true;
        }
        return false;
    }


    public static void logOut() {
        TasksManager.getInstance().release();
        FileDownloader.getImpl().b();
        CacheManager.clearCache();
        CacheDiskStaticUtils.clear();
        FileUtils.deleteCacheDir(App.getContext(), "LxyCache");
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 退出登录
     */
    public static void loginOut() {
        CacheManager.clearCache();
        CacheDiskStaticUtils.clear();
        // Clearing the default SPUtils store drops the token, so getToken returns "" afterward.
        SPUtils.getInstance().clear();
        FileUtils.deleteCacheDir(App.getContext(), "LxyCache");
    }

    public static String getToken() {
        String token = SPUtils.getInstance().getString("token", "");
        return token;
    }
}
