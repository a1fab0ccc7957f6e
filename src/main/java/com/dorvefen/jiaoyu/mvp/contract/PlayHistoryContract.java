/*
 * Play history is fetched one page at a time by page, token, user id and type, and cleared by
 * token; the View shows the rows or confirms the clearing.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.PlayHistoryBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 播放历史 — MVP 契约接口
 *
 * <p>View 层：展示播放历史记录列表和清除操作结果。
 * <p>Model 层：获取播放历史列表、清空播放历史记录。
 *
 */
public interface PlayHistoryContract {

    /** View 层契约 */
    interface View extends IView {
        /**
         * isRefresh marks whether the rows come from a fresh load, matching the paged Model call.
         */
        void showPlayHistory(List<PlayHistoryBean.RowsBean> rows, boolean isRefresh);

        void onHistoryCleared();

    }

    /** Model 层契约 */
    interface Model extends IModel {

    /** 获取播放历史列表（分页） */
    Observable<BaseHttpResult<PlayHistoryBean>> getPlayHistroyList(String page, String token,
                                                                   String userId, String type);
    /** 清空播放历史 */
    Observable<BaseHttpResult<BaseEmptyEntity>> cleanDelLook(String token);
    }
}
