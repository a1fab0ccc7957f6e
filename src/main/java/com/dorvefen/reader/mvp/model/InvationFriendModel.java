/*
 * Invitation and profile model: gets share content for a type, requests a token for a head image,
 * saves the user profile and records a share. Each method returns the service Observable unchanged
 * and keeps no state.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.InvationShareBean;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.InvationFriendContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class InvationFriendModel extends BaseModel implements InvationFriendContract.Model{

    @Override
    public Observable<BaseHttpResult<InvationShareBean>> shareInvation(String type) {
        return RetrofitUtils.getHttpService().onInvationShare(type);
    }

    /**
     * Sends no arguments and returns a QiniuTokenBean result; no file is uploaded by this method
     * itself.
     */
    @Override
    public Observable<BaseHttpResult<QiniuTokenBean>> uploadHead() {
        return RetrofitUtils.getHttpService().uploadHead();
    }

    /**
     * Spreads the UpdateUserInfo fields into positional arguments in a fixed order, from token to
     * user_job; adding or moving a field needs the same change on the service method, since two
     * swapped arguments of the same type would still compile.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>>
    updateUserInfo(UpdateUserInfo userInfo) {
        return RetrofitUtils.getHttpService().updateUserInfo(userInfo.token,  userInfo.portrait,
                userInfo.nickname, userInfo.email, userInfo.gender, userInfo.birthday, userInfo.job_name
                , userInfo.book_type_id, userInfo.book_type_name, userInfo.province, userInfo.province_name,
                userInfo.city, userInfo.city_name, userInfo.area, userInfo.area_name, userInfo.address,
        userInfo.is_open_sign, userInfo.is_marry, userInfo.share_img, userInfo.user_type, userInfo.user_job);
    }

    /**
     * Same share call as the book detail model, with token, type, id order.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String token, String type, String id) {
        return RetrofitUtils.getHttpService().shareTransmit(token, type, id);
    }
}
