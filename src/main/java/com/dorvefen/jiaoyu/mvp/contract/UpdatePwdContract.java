/*
 * Password change: the Model submits the old and new password with a token, and the View has one
 * success callback.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 密码修改 MVP 契约接口
 */
public interface UpdatePwdContract {

    interface View extends IView {
        /** 密码修改成功 */
        void onPwdUpdated();
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(String oldPwd, String reNewPwd, String token);
    }
}
