/*
 * The Model can check a verification code and reset the password, with the reset taking the same
 * phone, code and num plus a country code. The View has one success callback for each of these
 * steps.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * desc   : 忘记密码
 */
public interface ForgetPwdContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> checkCode(String phone, String verCode, String num);
        Observable<BaseHttpResult<BaseEmptyEntity>> resetPassword(String phone, String verCode, String num, String countryCode);

    }

    interface View extends IView {
        void onCheckSuccess();
        void onResetSuccess();
    }

}
