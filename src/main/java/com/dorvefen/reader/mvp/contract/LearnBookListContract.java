package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * Books and courses use matching list calls but separate category and list endpoints.
 */
public interface LearnBookListContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<BookCatBean>> getBookCategories();
        Observable<BaseHttpResult<BookCatBean>> getCourseCategories();

        Observable<BaseHttpResult<StudyProjectList>> getBookList(String page, String pageSize, String category, String sort, String keyword, String userId);

        Observable<BaseHttpResult<StudyProjectList>> getCourseList(String page, String pageSize, String category, String sort, String keyword, String userId);

        /**
         * Unlike the experience book list, the project id comes first and the user id last.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> submitBook(String projectId, String projectName, String userId);

    }

    interface View extends IView {
        void onSubmitSuccess();
        void showCategories(List<BookCatBean.DataBean> data);
        /**
         * hasNext tells the view whether another page exists.
         */
        void showBookList(List<StudyProjectList.RowsBean> data, boolean hasNext);
    }

}
