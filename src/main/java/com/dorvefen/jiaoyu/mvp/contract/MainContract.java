/*
 * Declares the main screen's view callbacks for an activity popup, a version update and a plain
 * message, and a model with five calls: activities by platform id, the card image, version check,
 * user info and invite result.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.ActivityInfo;
import com.dorvefen.jiaoyu.data.entity.main.CheckVersionBean;
import com.dorvefen.jiaoyu.data.entity.main.InviteResult;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface MainContract {

    interface View extends IView {
        /**
         * The model returns a list of ActivityInfo while this takes one, so the presenter picks
         * the entry to show.
         */
        void showActivityPopup(ActivityInfo activityInfo);

        void showVersionUpdate(CheckVersionBean checkVersionBean);

        void showMessage(String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<ActivityInfo>>> getActivityList(String platform_cid);

        /**
         * The card image comes back as an untyped map, so callers must cast each value themselves.
         */
        Observable<BaseHttpResult<HashMap<String, Object>>> getCardImg();

        /**
         * Version, type, platform and uid all go as strings.
         */
        Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String version_val, String type_val, String platform, String uid);

        Observable<BaseHttpResult<UserInfoIndex>> getUserInfo(String uid);

        Observable<BaseHttpResult<InviteResult>> getInviteResult(String token);
    }

}
