package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;

/**
 * Observer for the book list request; isRefresh tells the view whether to replace or append rows.
 */
class ExperienceBookListPresenter$1 extends BaseObserver<StudyProjectList> {
    // whether the list is being refreshed rather than extended
    boolean isRefresh;
    ExperienceBookListPresenter presenter;

    @Override
    public void onSuccess(BaseHttpResult<StudyProjectList> result) {
        if (result != null) {
            // Assumes getData() is non-null once result is non-null.
            presenter.getView().showBookList(result.getData().getRows(), isRefresh);
        }
    }

    @Override
    public void onError(String errMsg, boolean isNetError, int status) {
        presenter.getView().showError(errMsg);
    }

    protected ExperienceBookListPresenter$1() {
        super(null);
    }
}
