/*
 * Presenter for the open view screen that starts no requests of its own; createModel returns a new
 * OpenViewModel from buildModel.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.OpenViewContract;
import com.dorvefen.reader.mvp.model.OpenViewModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class OpenViewPresenter extends BasePresenter<OpenViewContract.Model, OpenViewContract.View> {
    @Override
    public OpenViewContract.Model createModel() {
        return buildModel();
    }

    public OpenViewContract.Model buildModel() {
        return new OpenViewModel();
    }
}
