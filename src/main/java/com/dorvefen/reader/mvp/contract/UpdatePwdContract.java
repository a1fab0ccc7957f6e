/*
 * Pairs a View that is told when a password update succeeds with a Model that sends the new
 * password, the old password and the user id.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface UpdatePwdContract {
    interface View extends IView {

        void onUpdateSuccess();
    }

    interface Model extends IModel {

        /**
         * The new password comes first; both are strings, so swapping newPwd and oldPwd would
         * still compile.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> updatePassword(String newPwd, String oldPwd, String user_id);

    }
}
