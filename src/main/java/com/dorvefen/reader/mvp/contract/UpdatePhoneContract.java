/*
 * Declares a phone change in two steps. The Model sends a code to a phone, then updates the phone
 * with that SMS code and the user id. The View is told after each step succeeds.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface UpdatePhoneContract {
    interface View extends IView {
        void onSendCodeSuccess();

        void onUpdateSuccess();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> sendPhoneCode(String phone, String smsType, String tmplID);

        Observable<BaseHttpResult<BaseEmptyEntity>> updatePhone(String smsCode, String phone, String userId);

    }
}
