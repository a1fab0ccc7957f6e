package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

import java.util.List;

public interface ExperienceBookListContract {

    /**
     * hasMoreData tells the view whether more pages can be loaded; showEmptyView is a separate
     * call for an empty result.
     */
    interface View extends IView {

        void showBooks(List<StudyProjectList.RowsBean> rows , boolean hasMoreData);

        void showEmptyView();
    }

    interface Model extends IModel {
    }

}
