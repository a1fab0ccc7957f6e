/*
 * Creates a DownTabMobel for BasePresenter and holds tabIndex, a static value that starts at 1 and
 * is shared by every instance, so it outlives any single presenter.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.DownTabContract;
import com.dorvefen.reader.mvp.model.DownTabMobel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;

public class DownTabPresenter extends BasePresenter {
    public static int tabIndex=1;
    public DownTabPresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public DownTabContract.Model newModel(){
        return new DownTabMobel();
    }
}
