/*
 * The Model pages an online study project list with the same six string filters as the book lists.
 * The View gets rows typed as NearBooksBean with hasNext.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface LearnOnlineContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<StudyLineProjectList>> getStudyProjectList(String type, String typeId, String page, String size, String keyword, String order);
    }

    interface View extends IView {
        void showBooks(List<NearBooksBean> data, boolean hasNext);
    }

}
