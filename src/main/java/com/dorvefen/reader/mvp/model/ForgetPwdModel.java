/*
 * Password reset takes two requests: sendPhoneCode asks the service for a phone code, then
 * resetPassword submits that captcha with the phone number and both password entries.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.ForgetPwdContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class ForgetPwdModel extends BaseModel implements ForgetPwdContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>>
    sendPhoneCode(String tel, String operation, String deviceCode) {
        return RetrofitUtils.getHttpService().getPhoneCode(tel, operation, deviceCode);
    }

    /**
     * password and passwordRepeat are sent exactly as given; this method does not compare them.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>>
    resetPassword(String captcha, String tel, String password, String passwordRepeat) {
        return RetrofitUtils.getHttpService().forgetPsw(captcha, tel, password, passwordRepeat);
    }
}
