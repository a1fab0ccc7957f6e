/*
 * Phone change: the Model requests a code for a mobile number and submits the number with that
 * code and a token, and the View is told when each step succeeds.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 手机修改 MVP 契约接口
 */
public interface UpdatePhoneContract {

    interface View extends IView {
        /** 验证码发送成功 */
        void onPhoneCodeSent();

        /** 手机号更新成功 */
        void onMobileUpdated();
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<BaseEmptyEntity>> updateMobile(String mobilePhone, String code, String token);

        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobilePhone, String content, String key);
    }
}
