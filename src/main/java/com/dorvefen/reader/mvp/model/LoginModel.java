/*
 * Login model with three login requests and a phone-code request, each a direct pass-through to
 * the HTTP service. The login methods return UserInfo results, while sendPhoneCode returns an
 * empty entity and makes the same service call as ForgetPwdModel.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LoginContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.Model {

    /**
     * userLogin2 and userFastLogin2 take the same three arguments and differ only in endpoint;
     * signa is forwarded as supplied, not computed here.
     */
    @Override
    public Observable<BaseHttpResult<UserInfo>> userLogin2(String android_id, String nonce_str, String signa) {
        return RetrofitUtils.getHttpService().userLogin(android_id, nonce_str, signa);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> oAuthLogin2(String identifier, String login_type, String verify, String signa) {
        return RetrofitUtils.getHttpService().oAuthLogin(identifier, login_type, verify, signa);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> userFastLogin2(String android_id, String nonce_str, String signa) {
        return RetrofitUtils.getHttpService().userFastLogin(android_id, nonce_str, signa);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> sendPhoneCode(String tel, String operation, String deviceCode) {
        return RetrofitUtils.getHttpService().getPhoneCode(tel, operation, deviceCode);
    }
}
