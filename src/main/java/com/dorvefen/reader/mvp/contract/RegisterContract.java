/*
 * Declares the sign-up interfaces. The Model sends a registration code, registers with phone,
 * name, password, code, invite code and openId and returns UserInfo, and loads the home index. The
 * View is told of success, handed the UserInfo and given the home content bean.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.ResHomeIndex;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends IView {
        void onRegisterSuccess();

        void showUserInfo(UserInfo userInfo);

        void showHomeContent(ResHomeIndex.ContentBean contentBean);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfo>> register(String phone, String username, String password, String code, String inviteCode, String openId);

        Observable<BaseHttpResult<BaseEmptyEntity>> sendRegisterCode(String phone, String smsType, String tmplID);

        /**
         * needLogin is passed as a string, not a boolean.
         */
        Observable<BaseHttpResult<ResHomeIndex>> getHomeIndex(String needLogin);

    }
}
