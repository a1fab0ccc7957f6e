/*
 * The Model requests one page of books filtered by category, sort and keyword, and submits a
 * chosen book by id and name; both reply with a BaseHttpResult. The View gets the page's rows plus
 * a hasNext flag, and a bare success callback for the submit.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 经验书列表
 */
public interface ExperienceBookListContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<StudyProjectList>> getBookList(String page, String pageSize, String category, String sort, String keyword, String userId);

        Observable<BaseHttpResult<BaseEmptyEntity>> submitBook(String userId, String bookId, String bookName);
    }

    interface View extends IView {
        void showBookList(List<StudyProjectList.RowsBean> data, boolean  hasNext);
        void onSubmitSuccess();
    }

}
