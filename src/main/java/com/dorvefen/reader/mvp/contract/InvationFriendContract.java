package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.InvationShareBean;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * desc   : 邀请好友
 */
public interface InvationFriendContract {

    /**
     * A Qiniu upload token is fetched before user info is updated.
     */
    interface Model extends IModel {
        Observable<BaseHttpResult<InvationShareBean>> getShareInfo(String userId);
        /**
         * Friend and user ids both go with the new status.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> updateFriendStatus(String friendUID, String status, String userUID);
        Observable<BaseHttpResult<QiniuTokenBean>> getQiniuToken();
        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo data);
    }

    interface View extends IView {
        void showShareInfo(InvationShareBean data);
        /**
         * A message, a success flag and a result string come back together for the view.
         */
        void showResult(String message, boolean success, String result);
        void showStatus(String text, int status);
    }

}
