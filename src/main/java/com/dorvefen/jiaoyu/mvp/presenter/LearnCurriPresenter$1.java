package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjects;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;

/**
 * Observer for the curriculum data; it fills the banners and both project lists, then marks the
 * load complete.
 */
class LearnCurriPresenter$1 extends BaseObserver<StudyProjects> {
    LearnCurriPresenter presenter;

    @Override
    public void onSuccess(BaseHttpResult<StudyProjects> result) {
        if (result != null) {
            StudyProjects studyProjects = result.getData();
            if (studyProjects != null) {
                presenter.getView().showBanners(studyProjects.getBanner());
                presenter.getView().showOnProjects(studyProjects.getOn_projects());
                presenter.getView().showUnderProjects(studyProjects.getUnder_projects());
                presenter.getView().onDataLoaded();
                // Lights the indicator only when the message count is above zero.
                presenter.getView().setRefreshing(studyProjects.getMessage_num() > 0);
            }
        }
    }

    @Override
    public void onError(String errMsg, boolean isNetError, int status) {
        presenter.getView().showError(errMsg);
    }

    protected LearnCurriPresenter$1() {
        super(null);
    }
}
