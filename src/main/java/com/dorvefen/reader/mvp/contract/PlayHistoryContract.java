/*
 * Pairs a View that shows play-history rows and confirms deletion with a Model. The Model fetches
 * one page of history, or deletes history using a token.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.PlayHistoryBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface PlayHistoryContract {
    interface View extends IView {
        void showPlayHistory(List<PlayHistoryBean.RowsBean> books, boolean isRefresh);

        void onDeleteSuccess();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PlayHistoryBean>> getPlayHistory(String pageNo, String pageSize, String userId, String token);
        /**
         * Takes only the token, with no user id or entry id, so the request names what to delete
         * by the token alone.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> deletePlayHistory(String token);
    }
}
