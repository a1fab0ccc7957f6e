/*
 * The Model sends a verification code, logs in by code or by password, or registers, and the three
 * login calls reply with UserInfo. The View is told when a code is sent, gets a login state code
 * with mobile and num, and receives the UserInfo on success.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * desc   : 登录
 */
public interface LoginContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfo>> loginByCode(String mobile, String verCode, String areaNum);
        Observable<BaseHttpResult<UserInfo>> loginByPassword(String mobile, String verCode, String password);
        Observable<BaseHttpResult<UserInfo>> register(String mobile, String verCode, String num  ,String password);
        Observable<BaseHttpResult<BaseEmptyEntity>> sendVerCode(String mobile, String num, String mAreaCode);

    }

    interface View extends IView {
        void onCodeSent();
        void showLoginState(int code,String mobile, String num);
        void onLoginSuccess(UserInfo data);
    }

}
