/*
 * Search offers three paged Model queries, all taking a search string plus a page and a size, and
 * the View shows find results, study book rows and near-book entries, each with an isRefresh flag.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索页 — MVP 契约接口
 *
 * <p>View 层：用于展示搜索结果列表数据。
 * <p>Model 层：用于执行搜索结果检索查询。
 *
 */
public interface SearchContract {

    /** View 层契约 */
    interface View extends IView {
        void showFindList(List<FindListBean.RowsBean> rows, boolean isRefresh);

        void showStudyBookList(List<StudyProjectList.RowsBean> rows, boolean isRefresh);

        /**
         * Takes a plain list of NearBooksBean, not rows nested in a page bean.
         */
        void showNearBooks(List<NearBooksBean> rows, boolean isRefresh);

    }

    /** Model 层契约 */
    interface Model extends IModel {
        /**
         * Pages with pager and rows, while the other two searches take pageNo and pageSize and add
         * creatorId and coverStatus.
         */
        Observable<BaseHttpResult<FindListBean>> findHomeIndex(String token, String search, String pager, String rows);

        Observable<BaseHttpResult<StudyProjectList>> studyBookList(String creatorId, String token, String coverStatus, String search, String pageNo, String pageSize);

        Observable<BaseHttpResult<StudyLineProjectList>> studyProjectList(String creatorId, String token, String coverStatus, String search, String pageNo, String pageSize);
    }
}
