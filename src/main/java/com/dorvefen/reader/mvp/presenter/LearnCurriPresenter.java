/*
 * Fetches the study-plan screen in one request and spreads the response over the view: banner,
 * ongoing projects, other projects, content state and message dot. loadProjects is the only
 * request; createModel gives the base presenter a fresh LearnCurriModel.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.StudyProjects;
import com.dorvefen.reader.mvp.contract.LearnCurriContract;
import com.dorvefen.reader.mvp.model.LearnCurriModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class LearnCurriPresenter extends BasePresenter<LearnCurriContract.Model, LearnCurriContract.View> {

    /**
     * 获取学习计划列表
     */
    public void loadProjects() {
        getModelInstance().getStudyProjects()
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjects>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjects> result) {
                        // Both the wrapper and its data are checked, so an empty response leaves
                        // the view untouched, including its content state.
                        if (result != null) {
                            StudyProjects projects = result.getData();
                            if (projects != null) {
                                getView().showBanner(projects.getBanner());
                                getView().showOnProjects(projects.getOn_projects());
                                getView().showUnderProjects(projects.getUnder_projects());
                                getView().showContent();
                                // The dot appears only for a positive message_num; a count of 0
                                // hides it.
                                getView().showMessageDot((projects.getMessage_num() > 0) ? true : false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        // Failures only surface the message; lists already shown stay in place.
                        getView().showMessage(msg);
                    }
                });
    }

    @Override
    public IModel createModel() {
        // Each call builds a new LearnCurriModel through getModel.
        return getModel();
    }

    public LearnCurriContract.Model getModel() {
        return new LearnCurriModel();
    }
}
