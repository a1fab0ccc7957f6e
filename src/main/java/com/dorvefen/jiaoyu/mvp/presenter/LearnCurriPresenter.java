/*
 * Fetches the curriculum data in one request and passes each part to the view. Failures go to
 * showError. After the lists, the view gets showContent and an unread dot when the message count
 * is above zero.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjects;
import com.dorvefen.jiaoyu.mvp.contract.LearnCurriContract;
import com.dorvefen.jiaoyu.mvp.model.LearnCurriModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * Presenter for the curriculum page: banners, both project lists and the message indicator.
 */
public class LearnCurriPresenter extends BasePresenter<LearnCurriContract.Model, LearnCurriContract.View> {
    @Override
    protected LearnCurriContract.Model createModel() {
        return new LearnCurriModel();
    }

    /**
     * Fills the banners and both project lists, then marks the load complete.
     */
    public void loadProjects() {
        getModel().getStudyProjects()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjects>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjects> result) {
                        // Nothing reaches the view unless both the result and its data are
                        // non-null. Then the banners, on_projects, under_projects, content call
                        // and dot go out in that order.
                        if (result != null) {
                            StudyProjects studyProjects = result.getData();
                            if (studyProjects != null) {
                                getView().showBanners(studyProjects.getBanner());
                                getView().showRecommendBooks(studyProjects.getOn_projects());
                                getView().showNearBooks(studyProjects.getUnder_projects());
                                getView().showContent();
                                // The dot is on for any count above zero and off for zero or less.
                                getView().showMessageDot(studyProjects.getMessage_num() > 0);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }
}
