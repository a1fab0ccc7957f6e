package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.ExperienceBookListContract;
import com.dorvefen.jiaoyu.mvp.model.ExperienceBookListModel;
import com.galsatra.baselibs.mvp.BasePresenter;

/**
 * Presenter for the experience book list; observers for its requests follow.
 */
public class ExperienceBookListPresenter extends BasePresenter<ExperienceBookListContract.Model, ExperienceBookListContract.View> {
    @Override
    protected ExperienceBookListContract.Model createModel() {
        return new ExperienceBookListModel();
    }


}
