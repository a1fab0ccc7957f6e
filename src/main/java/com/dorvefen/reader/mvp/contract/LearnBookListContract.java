/*
 * The Model has two parallel pairs of calls, one for study books and one prefixed Course. Each
 * pair fetches categories and a filtered, paged, ordered book list. addHomeListen adds chosen
 * books. The View receives categories, book rows with hasNext, and a signal to move to the play
 * list.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface LearnBookListContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<BookCatBean>> getStudyBookCat();
        Observable<BaseHttpResult<BookCatBean>> getCourseStudyBookCat();

        /**
         * All six arguments, including page and size, are strings; keyword and order narrow and
         * sort the list, and the Course variant takes the same set.
         */
        Observable<BaseHttpResult<StudyProjectList>> getStudyBookList(String type, String typeId, String page, String size, String keyword, String order);

        Observable<BaseHttpResult<StudyProjectList>> getCourseStudyBookList(String type, String typeId, String page, String size, String keyword, String order);

        /**
         * Same add-listen call as the experience book list: token, type, then the chosen ids.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String token, String type, String ids);

    }

    interface View extends IView {
        void navigateToPlayList();
        void showCategories(List<BookCatBean.DataBean> data);
        void showBooks(List<StudyProjectList.RowsBean> data, boolean hasNext);
    }

}
