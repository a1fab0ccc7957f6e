/*
 * The Model fetches share info by type, gets a QiniuTokenBean, updates user info from an
 * UpdateUserInfo object, and reports a share transmit with token, type and id. The View shows the
 * share bean, an image result with a message, success flag and result string, and a status text
 * with an int code. Its entity types come from the jiaoyu packages.
 */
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

    interface Model extends IModel {
        Observable<BaseHttpResult<InvationShareBean>> shareInvation(String type);
        Observable<BaseHttpResult<QiniuTokenBean>> uploadHead();
        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo data);
        Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String token, String type, String id);
    }

    interface View extends IView {
        void showShareInfo(InvationShareBean data);
        void showShareImage(String message, boolean success, String result);
        void onStatusUpdate(String text, int status);
    }

}
