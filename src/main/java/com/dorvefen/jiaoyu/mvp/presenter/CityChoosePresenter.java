/*
 * Presenter for a city-choice screen that only supplies its model, a new CityChooseModel, and adds
 * no requests of its own.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.CityChooseContract;
import com.dorvefen.jiaoyu.mvp.model.CityChooseModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class CityChoosePresenter extends BasePresenter<CityChooseContract.Model, CityChooseContract.View> {
    @Override
    protected CityChooseContract.Model createModel() {
        return new CityChooseModel();
    }
}
