/*
 * Splits the bind-phone screen into its MVP sides. The Model requests a verification code and
 * submits the bind, both as RxJava observables of wrapped HTTP results; the View is told to start
 * its countdown once a code is sent and receives the bound user on success.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 绑定手机号 — MVP 契约接口
 */
public interface BindPhoneContract {

    interface View extends IView {
        /** 验证码发送成功，开始倒计时 */
        void startCountDown();

        /** 绑定成功 */
        void onBindSuccess(UserInfo userInfo);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String type, String user_type);

        Observable<BaseHttpResult<UserInfo>> oAuthBind(String mobile, String user_type, String client_type,
                                                       String auth_type, String bind_type, String pwd,
                                                       String oauth_param, String open_id, String code,
                                                       String nickname, String portrait);
    }

}
