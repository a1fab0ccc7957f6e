package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * The view gets separate calls for a successful login, for a third-party login that still needs a
 * phone number bound, and for a verification code that was sent.
 */
public interface LoginContract {

    interface View extends IView {

        void showLoginSuccess(UserInfo info);

        /**
         * Opens phone binding for a third-party login, handing on its auth type, OAuth parameter
         * and openid.
         */
        void openBindPhone(int authType, String oauthParam, String openid);

        void onCodeSent();

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String type, String userType);

        Observable<BaseHttpResult<UserInfo>> userLogin(String phone, String phoneCode, String is_no_first_par);

        Observable<BaseHttpResult<UserInfo>> userFastLogin(String phone, String phoneCode, String is_no_first_par);

        //第三方登录
        Observable<BaseHttpResult<UserInfo>> oAuthLogin(String uid, String token, String type, String not_first);
    }

}
