/*
 * Declares the search interfaces. The Model pages through study-line projects, study projects and
 * a find list, each filtered by keyword. The View shows nearby books, study project rows and find
 * rows, each with a refresh flag.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.FindListBean;
import com.dorvefen.reader.data.entity.main.NearBooksBean;
import com.dorvefen.reader.data.entity.main.StudyLineProjectList;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {
    interface View extends IView {
        /**
         * Takes NearBooksBean items directly, unlike the other two show methods, which take nested
         * RowsBean items.
         */
        void showNearBooks(List<NearBooksBean> books, boolean isRefresh);

        void showStudyProjectList(List<StudyProjectList.RowsBean> books, boolean isRefresh);

        void showFindList(List<FindListBean.RowsBean> books, boolean isRefresh);
    }

    interface Model extends IModel {
        /**
         * None of the View methods takes StudyLineProjectList rows, unlike the other two Model
         * results.
         */
        Observable<BaseHttpResult<StudyLineProjectList>> getStudyLineProjectList(String userId, String pageNo, String pageSize, String keyword, String timeOrder, String order);

        Observable<BaseHttpResult<StudyProjectList>> getStudyProjectList(String userId, String pageNo, String pageSize, String keyword, String timeOrder, String order);

        /**
         * Has no timeOrder or order parameters, so this call cannot sort the find list.
         */
        Observable<BaseHttpResult<FindListBean>> getFindList(String userId, String pageNo, String pageSize, String keyword);
    }
}
