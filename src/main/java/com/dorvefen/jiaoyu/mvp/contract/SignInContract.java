/*
 * Sign-in handling: the Model loads the user's sign data and sign action info, forwards a share
 * and sends an UpdateUserInfo, while the View shows sign records and totals, toggles the sign-in
 * control and reports scores.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.entity.main.SignDoBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 签到管理 — MVP 契约接口
 *
 * <p>View 层：展示签到记录、签到统计和执行签到操作。
 * <p>Model 层：获取签到执行信息、用户签到数据、分享转发。
 *
 */
public interface SignInContract {

    /** View 层契约 */
    interface View extends IView {
        /**
         * Takes a single SignListBean from MySignData rather than a list.
         */
        void showSignListItem(MySignData.SignListBean billBean);

        void showMySignData(MySignData mySignData);

        void setSignInEnabled(boolean enabled);

        /**
         * Shows the user's account score.
         */
        void showAccountScore(String score);

        /**
         * Shows the score a successful sign-in added.
         */
        void showSignScoreAdded(String score);

        /**
         * Days arrive as a String, like both score values.
         */
        void showTotalSignDays(String days);

    }

    /** Model 层契约 */
    interface Model extends IModel {
        Observable<BaseHttpResult<MySignData>> getMySignData(String token);

        /**
         * Returns a SignDoBean, a different type from the MySignData that getMySignData returns.
         */
        Observable<BaseHttpResult<SignDoBean>> getSignDoInfo(String token);
        Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String objectId, String name, String reviewId);

        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo updateUserInfo);

    }
}
