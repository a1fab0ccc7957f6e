/*
 * Serves the password-reset flow with a phone-code request and a reset request, both forwarded
 * unchanged to the RetrofitUtils HTTP service.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.ForgetPwdContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class ForgetPwdModel extends BaseModel implements ForgetPwdContract.Model {


    /**
     * Identical to getPhoneCode in LoginModel and BindPhoneModel.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String type, String user_type) {
        return  RetrofitUtils.getHttpService().getPhoneCode(phone, type, user_type);
    }

    /**
     * Passes mobile, pwd, code and user_type in that order, with no local checks.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(String mobile, String pwd, String code, String user_type) {
        return  RetrofitUtils.getHttpService().forgetPsw(mobile, pwd, code, user_type);
    }
}
