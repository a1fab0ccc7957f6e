/*
 * Each method hands back the RetrofitUtils HTTP service's Observable without change. The three
 * user-related calls take the token, while the version check and card image requests carry none.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.ActivityInfo;
import com.dorvefen.jiaoyu.data.entity.main.CheckVersionBean;
import com.dorvefen.jiaoyu.data.entity.main.InviteResult;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.MainContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * Model for app-wide startup data: version check, activities, user info, invites and card image.
 */
public class MainModel extends BaseModel implements MainContract.Model {
    /**
     * The four strings go through in their declared order. Because version_code is a string, the
     * caller formats it.
     */
    @Override
    public Observable<BaseHttpResult<CheckVersionBean>> checkVersion(String type, String client_type,
                                                                     String from_type, String version_code) {
        return RetrofitUtils.getHttpService()
                .checkVersion(type, client_type, from_type, version_code);
    }

    /**
     * Forwards to getActivityInfo; the result is a List of ActivityInfo rather than a single bean.
     */
    @Override
    public Observable<BaseHttpResult<List<ActivityInfo>>> getActivityList(String token) {
        return RetrofitUtils.getHttpService().getActivityInfo(token);
    }

    /**
     * The response type is UserInfoIndex, not the login UserInfo returned by LoginModel.
     */
    @Override
    public Observable<BaseHttpResult<UserInfoIndex>> getUserInfo(String token) {
        return RetrofitUtils.getHttpService().getUserInfo(token);
    }

    @Override
    public Observable<BaseHttpResult<InviteResult>> getInviteResult(String token) {
        return RetrofitUtils.getHttpService().getInviteResult(token);
    }

    /**
     * The card image is returned as an untyped map, so callers must cast each value they read.
     */
    @Override
    public Observable<BaseHttpResult<HashMap<String, Object>>> getCardImg() {
        return RetrofitUtils.getHttpService().getCardImg();
    }
}
