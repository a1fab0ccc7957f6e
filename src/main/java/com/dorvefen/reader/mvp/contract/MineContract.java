/*
 * The Model fetches a UserInfoIndex for a user id. The View has two methods that take that type,
 * showUserInfo and refreshUserInfo, plus a bare load-finish signal.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * desc   : 我的
 */
public interface MineContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<UserInfoIndex>> getUserInfo(String userId);
    }

    interface View extends IView {

        void showUserInfo(UserInfoIndex data);
        void onLoadFinish();
        void refreshUserInfo(UserInfoIndex userInfo);

    }

}
