/*
 * Has no actions of its own: it only supplies a CityChooseModel through createModel, so the view
 * gets nothing beyond what BasePresenter provides.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.CityChooseContract;
import com.dorvefen.reader.mvp.model.CityChooseModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;

public class CityChoosePresenter extends BasePresenter {

    public CityChoosePresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public CityChooseContract.Model newModel(){
        return new CityChooseModel();
    }
}
