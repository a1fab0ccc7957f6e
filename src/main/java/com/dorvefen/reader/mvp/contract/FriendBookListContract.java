/*
 * The Model fetches a user's friend books as a StudyProjectList inside BaseHttpResult. The View
 * receives the rows without a hasNext flag, since no paging arguments are passed.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 好友书单
 */
public interface FriendBookListContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<StudyProjectList>> getFriendBooks(String userId);
    }

    interface View extends IView {
        void showFriendBooks(List<StudyProjectList.RowsBean> data);
    }

}
