/*
 * Connects the sign-in contract to the HTTP service. Each method makes one call through
 * RetrofitUtils.getHttpService() and returns the Observable without subscribing, which leaves
 * threading and error handling to the presenter.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.entity.main.SignDoBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.SignInContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class SignInModel extends BaseModel implements SignInContract.Model{
    @Override
    public Observable<BaseHttpResult<MySignData>> getSignData(String token) {
        return RetrofitUtils.getHttpService().getMySignData(token);
    }

    /**
     * Unpacks the UpdateUserInfo holder into nineteen positional arguments. Their order must match
     * updateUserInfo's parameter list exactly, because a mismatch would send values under the
     * wrong field, for example province and province_name swapped.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo5(UpdateUserInfo updateUserInfo) {
        return RetrofitUtils.getHttpService().updateUserInfo(updateUserInfo.token,updateUserInfo.portrait,updateUserInfo.nickname,
                updateUserInfo.email,updateUserInfo.gender,updateUserInfo.birthday,
                updateUserInfo.job_name,updateUserInfo.book_type_id,
                updateUserInfo.book_type_name,updateUserInfo.province,updateUserInfo.province_name,updateUserInfo.city,
                updateUserInfo.city_name,updateUserInfo.area,updateUserInfo.area_name,updateUserInfo.address,updateUserInfo.is_open_sign,
                updateUserInfo.is_marry,updateUserInfo.share_img);
    }

    @Override
    public Observable<BaseHttpResult<SignDoBean>> getSignResult(String token) {
        return RetrofitUtils.getHttpService().toSignDo(token);
    }

    /**
     * Calls shareTransmit, passing uid, user_sign_id and os in that order.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> doSign(String uid, String user_sign_id, String os) {
        return RetrofitUtils.getHttpService().shareTransmit(uid, user_sign_id,os);
    }
}
