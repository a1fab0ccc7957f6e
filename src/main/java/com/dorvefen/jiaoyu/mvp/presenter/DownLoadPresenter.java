/*
 * Presenter for a download screen. It builds its model and holds a public downloadType for its
 * callers, and sends no requests itself.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.DownLoadContract;
import com.dorvefen.jiaoyu.mvp.model.DownLoadMobel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class DownLoadPresenter extends BasePresenter<DownLoadContract.Model, DownLoadContract.View> {

    public int downloadType;

    @Override
    protected DownLoadContract.Model createModel() {
        return new DownLoadMobel();
    }
}
