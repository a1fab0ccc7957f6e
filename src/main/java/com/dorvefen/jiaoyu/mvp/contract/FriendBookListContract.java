/*
 * Loads a StudyProjectList by id through the model and hands its rows to the view as a list of
 * RowsBean.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface FriendBookListContract {

    interface View extends IView {
        void showFriendBooks(List<StudyProjectList.RowsBean> rows);
    }

    interface Model extends IModel {
        /**
         * The id is passed as a String, as in the other contract models.
         */
        Observable<BaseHttpResult<StudyProjectList>> getFriendBooks(String id);
    }

}
