/*
 * Persists the logged-in user. The UserInfo object goes under "user_obj" through SpHelper, and the
 * token goes under "token" through SPUtils. isLogged needs both to be present. logOut stops
 * downloads, clears caches and closes every activity. loginOut wipes SPUtils preferences, cache
 * directories and download-task records inside an RxObservable callable. updateUserScore reads the
 * stored profile, lowers its score and saves it again.
 */
package com.dorvefen.jiaoyu.data.local;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.down.TasksDaoManager;
import com.dorvefen.jiaoyu.down.TasksManager;
import com.dorvefen.jiaoyu.utils.cache.SpHelper;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.utils.FileUtils;
import com.galsatra.baselibs.utils.cache.CacheManager;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

public class UserPrefManager {


    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        SpHelper.getInstance().put("user_obj", userInfo);
        // An empty token is not written, so saving a profile that has no token keeps the token
        // already stored.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            SPUtils.getInstance().put("token", userInfo.getToken());
        }

    }

    public static UserInfo getUserInfo() {
        UserInfo userInfo = SpHelper.getInstance().get("user_obj", UserInfo.class);
        if (userInfo != null) {
            return userInfo;
        } else {
            // Never returns null: when nothing is stored, callers get a fresh UserInfo with
            // default fields.
            return new UserInfo();
        }
    }


    /**
     * True when a user object and a non-empty token are stored, so the empty UserInfo written by
     * clearUserInfo does not count as logged in.
     */
    public static boolean isLogged() {
        UserInfo userInfo = SpHelper.getInstance().get("user_obj", UserInfo.class);
        if (userInfo != null && !TextUtils.isEmpty(getToken())) {
            return true;
        }
        return false;
    }

    //退出登录
    public static void logOut() {
        // Download tasks are reset and paused before the cache directory is deleted beneath them.
        TasksManager.getInstance().reset();
        FileDownloader.getImpl().pauseAll();
        CacheManager.clear();
        CacheDiskStaticUtils.clear();
        FileUtils.deleteCacheDir(BaseApplication.getContext(), "LxyCache");
        AppManager.getInstance().finishAllActivity();//释放所有activity
    }

    //清空缓存
    public static void loginOut() {
        new RxObservable<Boolean>()
                .fromCallable(new RxCallable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        //删除SharePrefence
                        SPUtils.getInstance().clear();
                        //删除缓存目录
                        FileUtils.deleteCacheDir(BaseApplication.getContext(), "LxyCache");
                        //删除下载任务记录
                        TasksDaoManager.getInstance().deleteAll();
                        //删除外部缓存目录
                        com.blankj.utilcode.util.FileUtils.deleteAllInDir(BaseApplication.getContext().getExternalCacheDir());
                        //清空缓存
                        CacheManager.clear();

                        return true;
                    }
                })
                .subscribe();

    }

    public static String getToken() {
        return SPUtils.getInstance().getString("token", "");
    }

    public static void clearUserInfo() {
        // Writes an empty UserInfo instead of removing the key, so getUserInfo stays non-null; the
        // empty token is what makes isLogged false.
        SpHelper.getInstance().put("user_obj", new UserInfo());
        SPUtils.getInstance().put("token", "");
    }

    public static String getUserPhone(){
        UserInfo info = getUserInfo();
        if (TextUtils.isEmpty(info.getUsername())){
            // "0" stands in when no username is stored.
            return "0";
        }
        return info.getUsername();
    }

    /**
     * Example: stored score "50" and score "20" saves and returns "30". Stored "10" and score "20"
     * clamps to 0, saves it and returns "0". A value that is not a number is caught, nothing is
     * saved, and the result is "0". An empty score returns "" without reading the profile.
     */
    public static String updateUserScore(String score) {
        if (TextUtils.isEmpty(score)) return "";
        int left = 0;
        try {
            UserInfo info = getUserInfo();
            String acctScore = info.getAcct_score();
            int intAcctScore = Integer.parseInt(acctScore);
            int intScore = Integer.parseInt(score);
            left = intAcctScore - intScore;
            if (left < 0) {
                left = 0;
            }
            info.setAcct_score(String.valueOf(left));
            saveUserInfo(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return left == 0 ? "0" : String.valueOf(left);
    }

}
