/*
 * Gathers the login requests. Password login, third-party login and login by mobile and code each
 * return UserInfo, while getPhoneCode requests a code. All four are plain forwards to the
 * RetrofitUtils HTTP service.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.LoginContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.Model {
    @Override
    public Observable<BaseHttpResult<UserInfo>> userLogin(String mobile, String pwd, String client_type) {
        return RetrofitUtils.getHttpService()
                .userLogin(mobile, pwd, client_type);
    }

    /**
     * Takes no mobile; only client_type and the three third-party values are sent.
     */
    @Override
    public Observable<BaseHttpResult<UserInfo>> oAuthLogin(String client_type, String auth_type, String oauth_param, String open_id) {
        return RetrofitUtils.getHttpService()
                .oAuthLogin(client_type, auth_type, oauth_param, open_id);
    }

    /**
     * Sends a code in place of pwd and is otherwise shaped like userLogin.
     */
    @Override
    public Observable<BaseHttpResult<UserInfo>> userFastLogin(String mobile, String code, String client_type) {
        return RetrofitUtils.getHttpService()
                .userFastLogin(mobile, code, client_type);
    }

    /**
     * Same request as in BindPhoneModel and ForgetPwdModel.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String type, String user_type) {
        return RetrofitUtils.getHttpService()
                .getPhoneCode(phone, type, user_type);
    }
}
