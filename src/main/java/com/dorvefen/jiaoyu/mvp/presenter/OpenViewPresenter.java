/*
 * Binds the open view contract to a new OpenViewModel and adds no requests beyond BasePresenter's
 * own behavior.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.OpenViewContract;
import com.dorvefen.jiaoyu.mvp.model.OpenViewModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class OpenViewPresenter extends BasePresenter<OpenViewContract.Model, OpenViewContract.View> {

    @Override
    protected OpenViewContract.Model createModel() {
        return new OpenViewModel();
    }
}
