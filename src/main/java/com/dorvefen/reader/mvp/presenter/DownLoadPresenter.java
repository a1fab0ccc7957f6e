/*
 * Only creates a DownLoadMobel for BasePresenter and exposes a public int status, starting at 0,
 * for callers to set and read.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.DownLoadContract;
import com.dorvefen.reader.mvp.model.DownLoadMobel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;

public class DownLoadPresenter extends BasePresenter {
    public int status=0;

    public DownLoadPresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public DownLoadContract.Model newModel(){
        return new DownLoadMobel();
    }
}
