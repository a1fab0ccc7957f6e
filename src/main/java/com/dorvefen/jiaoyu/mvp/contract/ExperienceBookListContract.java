package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface ExperienceBookListContract {

    /**
     * The boolean of showBooks tells the view whether the rows replace the list (refresh) or are
     * appended; onBooksAdded is called once the chosen books were added.
     */
    interface View extends IView {

        void showBooks(List<StudyProjectList.RowsBean> rows , boolean hasMoreData);

        void onBooksAdded();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<StudyProjectList>> getStudyBookList(String type, String type_id, String page, String pagesize, String name, String order_by);

        Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String token, String type, String ids);
    }

}
