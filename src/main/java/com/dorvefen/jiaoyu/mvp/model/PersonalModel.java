/*
 * Supplies the personal screen's network calls: loading profile data for a token, requesting a
 * token result for a head image, and saving profile edits. Each method only forwards to the HTTP
 * service and returns its Observable, so subscribing, threading and error handling stay with the
 * caller.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.PersonalBean;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.PersonalContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<用户MODEL><br>
 */
public class PersonalModel extends BaseModel implements PersonalContract.Model {

    @Override
    public Observable<BaseHttpResult<PersonalBean>> getPersonalData(String token) {
        return RetrofitUtils.getHttpService().getPersonalData(token);
    }

    @Override
    public Observable<BaseHttpResult<QiniuTokenBean>> uploadHead() {
        // Takes no arguments and sends no image data. The result is only a token bean, so any
        // upload of the picture happens outside this class.
        return RetrofitUtils.getHttpService().uploadHead();
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo updateInfo) {
        // Reads all 21 UpdateUserInfo fields and passes them by position, so this order must match
        // the service method's parameter order. Two neighbours of the same type swapped would
        // still compile. A null updateInfo throws NullPointerException here, before any Observable
        // is built.
        return RetrofitUtils.getHttpService().
                updateUserInfo(
                        updateInfo.token,
                        updateInfo.portrait,
                        updateInfo.nickname,
                        updateInfo.email,
                        updateInfo.gender,
                        updateInfo.birthday,
                        updateInfo.job_name,
                        updateInfo.book_type_id,
                        updateInfo.book_type_name,
                        updateInfo.province,
                        updateInfo.province_name,
                        updateInfo.city,
                        updateInfo.city_name,
                        updateInfo.area,
                        updateInfo.area_name,
                        updateInfo.address,
                        updateInfo.is_open_sign,
                        updateInfo.is_marry,
                        updateInfo.share_img,
                        updateInfo.user_type,
                        updateInfo.user_job
                );
    }
}
