/*
 * Score records are paged by token, user id, page and rows on the Model side, and the View shows
 * those rows plus the account score.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.MyPriceListsBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/** 我的积分 — MVP 契约接口 */
public interface PersonalScoreContract {

    interface View extends IView {
        /**
         * The isRefresh flag lets this one method serve both a reload and a further page.
         */
        void showScoreRecords(List<MyPriceListsBean.ListBean.RowsBean> rows, boolean isRefresh);

        /**
         * Shows the user's account score.
         */
        void showUserScore(String score);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<MyPriceListsBean>> myPriceLists(String token, String userId, String page, String rows);

    }
}
