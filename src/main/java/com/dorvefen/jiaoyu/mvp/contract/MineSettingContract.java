/*
 * Settings screen contract: the Model returns RxJava Observables for login state, sign data,
 * profile updates, logout and cache size, and the View takes the push switch state, the cache size
 * text and completion callbacks.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 我的设置 — MVP 契约接口
 *
 * <p>View 层：展示缓存大小和推送开关状态，处理登出和清除缓存回调。
 * <p>Model 层：检查登录状态，获取签到数据，更新用户信息，注销登录，获取缓存大小。
 *
 */
public interface MineSettingContract {

    /** View 层契约 */
    interface View extends IView {
        void setPushEnabled(boolean status);
        void showCacheSize(String size);
        /** 登出成功 */
        void onLogoutSuccess();

        void onCacheCleared();

    }

    /** Model 层契约 */
    interface Model extends IModel {
        /**
         * Emits a bare Boolean instead of a BaseHttpResult, so no server envelope wraps it.
         */
        Observable<Boolean> checkLoginStatus();

        Observable<BaseHttpResult<MySignData>> getMySignData(String token);

        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo updateUserInfo);

        Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String pushClientId, String from);

        /**
         * Emits the size as ready-made text, the same String type that showCacheSize takes.
         */
        Observable<String> getCacheSize();

    }
}
