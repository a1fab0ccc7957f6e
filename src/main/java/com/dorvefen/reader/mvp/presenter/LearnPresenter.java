/*
 * Binds the learning screen's view contract to a LearnModel and makes no requests of its own.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.LearnContract;
import com.dorvefen.reader.mvp.model.LearnModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;

public class LearnPresenter extends BasePresenter<LearnContract.Model, LearnContract.View> {


    @Override
    public IModel createModel() {
        // Each call builds a new LearnModel through getModel.
        return getModel();
    }

    public LearnContract.Model getModel() {
        return new LearnModel();
    }
}
