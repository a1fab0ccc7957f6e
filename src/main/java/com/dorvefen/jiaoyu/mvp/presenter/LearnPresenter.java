/*
 * Presenter for the learning screen that only supplies its model, a new LearnModel, and adds no
 * requests of its own.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.LearnContract;
import com.dorvefen.jiaoyu.mvp.model.LearnModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class LearnPresenter extends BasePresenter<LearnContract.Model, LearnContract.View> {

    @Override
    protected LearnContract.Model createModel() {
        return new LearnModel();
    }
}
