/*
 * Provides the login and registration screen with three network calls: requesting a phone
 * verification code, registering an account, and loading an index payload selected by type. Each
 * forwards its arguments unchanged and returns the service Observable.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.ResHomeIndex;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.RegisterContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<登录注册model><br>
 */
public class RegisterModel extends BaseModel implements RegisterContract.Model {

    /**
     * 获取验证码
     *
     * @param phone     手机号
     * @param type      类型
     * @param user_type 用户类型
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String type, String user_type) {
        return RetrofitUtils.getHttpService().getPhoneCode(phone, type, user_type);
    }

    /**
     * 立即注册
     *
     * @param mobile 手机号
     * @param pwd    密码
     * @param code   验证码
     */
    @Override
    public Observable<BaseHttpResult<UserInfo>> registerReg(String mobile, String pwd, String code, String client_type, String user_type, String from_twid) {
        // client_type, user_type and from_twid are sent as the caller gives them. All six
        // parameters are strings, so their order here must track the service signature; a swap
        // would still compile.
        return RetrofitUtils.getHttpService().registerReg(mobile, pwd, code, client_type, user_type, from_twid);
    }

    @Override
    public Observable<BaseHttpResult<ResHomeIndex>> otherIndex(String type) {
        return RetrofitUtils.getHttpService().otherIndex(type);
    }
}
