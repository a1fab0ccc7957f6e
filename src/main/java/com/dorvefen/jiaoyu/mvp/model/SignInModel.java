/*
 * Backs the sign-in screen: it fetches the user's sign data, performs a sign action, saves profile
 * fields and reports a share. Every method forwards to the HTTP service and returns its
 * Observable, leaving subscription and threading to the caller. The methods share no state, so
 * they can be called in any order.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.entity.main.SignDoBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.SignInContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<签到model><br>
 */
public class SignInModel extends BaseModel implements SignInContract.Model {

    @Override
    public Observable<BaseHttpResult<MySignData>> getMySignData(String token) {
        return RetrofitUtils.getHttpService().getMySignData(token);
    }

    /**
     * This repeats PersonalModel.updateUserInfo field for field, so any change to the service
     * parameter list must be made in both places. Every field of updateInfo is sent, so fields
     * left unset go to the server too.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo updateInfo) {
        // Arguments go by position, so their order must follow the service method. A null
        // updateInfo throws NullPointerException on the first field read.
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

    @Override
    public Observable<BaseHttpResult<SignDoBean>> getSignDoInfo(String token) {
        // Calls toSignDo, not a method of the same name, with the token and a fixed empty second
        // argument, so callers cannot supply that value.
        return RetrofitUtils.getHttpService().toSignDo(token, "");
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String token, String type, String id) {
        // type and id are forwarded unchanged, and no check on them happens here.
        return RetrofitUtils.getHttpService().shareTransmit(token, type, id);
    }

}
