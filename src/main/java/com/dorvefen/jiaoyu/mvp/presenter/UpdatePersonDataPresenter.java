/*
 * Supplies an UpdatePersonDataModel through createModel and holds a public cityChooseEvent that is
 * null until set from outside. It defines no requests of its own.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.event.CityChooseEvent;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePersonDataContract;
import com.dorvefen.jiaoyu.mvp.model.UpdatePersonDataModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class UpdatePersonDataPresenter extends BasePresenter<UpdatePersonDataContract.Model,UpdatePersonDataContract.View> {
    public CityChooseEvent cityChooseEvent = null;

    @Override
    protected UpdatePersonDataContract.Model createModel() {
        return new UpdatePersonDataModel();
    }
}
