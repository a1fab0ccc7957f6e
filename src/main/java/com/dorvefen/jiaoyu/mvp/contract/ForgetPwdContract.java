/*
 * Splits password reset into a phone-code request and a reset call, each an Observable of
 * BaseHttpResult, and gives the view one callback for each success.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface ForgetPwdContract {

    interface View extends IView {
        void showCodeSent();

        void showResetSuccess();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String countryCode, String phone, String check);

        Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(String psw, String confirm_psw, String phone, String check);
    }

}
