package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * The view gets three separate calls for success, error and completion.
 */
public interface LoginContract {

    interface View extends IView {

        void showLoginSuccess(UserInfo info);

        /**
         * Errors carry a numeric code and a codeType string in addition to the message.
         */
        void showLoginError(int code, String message, String codeType);

        void onLoginComplete();

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String countryCode, String phone, String check);

        Observable<BaseHttpResult<UserInfo>> userLogin(String phone, String phoneCode, String is_no_first_par);

        Observable<BaseHttpResult<UserInfo>> userFastLogin(String phone, String phoneCode, String is_no_first_par);

        //第三方登录
        Observable<BaseHttpResult<UserInfo>> oAuthLogin(String uid, String token, String type, String not_first);
    }

}
