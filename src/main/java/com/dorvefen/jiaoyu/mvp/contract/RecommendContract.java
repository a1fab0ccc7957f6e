/*
 * Recommended courses come from a Model call that yields the rows directly, and the View shows
 * them.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.List;

/**
 * 推荐课程 — MVP 契约接口
 *
 * <p>View 层：用于展示推荐课程列表数据。
 * <p>Model 层：用于获取推荐列表数据。
 *
 */
public interface RecommendContract {

    /** View 层契约 */
    interface View extends IView {
        /**
         * The list may be null, as the RxJava Nullable marks, so the View must handle that case as
         * well as an empty list.
         */
        void showRecommendList(@Nullable List<FindListBean.RowsBean> rows);

    }

    /** Model 层契约 */
    interface Model extends IModel {
        Observable<BaseHttpResult<List<FindListBean.RowsBean>>> getRecommendList();
    }
}
