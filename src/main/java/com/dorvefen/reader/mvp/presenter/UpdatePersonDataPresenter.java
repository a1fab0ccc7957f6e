/*
 * Creates the personal-data model for this screen and exposes a public cityChooseEvent field for
 * callers to set and read. It sends no requests itself.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.event.CityChooseEvent;
import com.dorvefen.reader.mvp.contract.UpdatePersonDataContract;
import com.dorvefen.reader.mvp.model.UpdatePersonDataModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;

/**
 * desc:修改个人信息presenter
 */
public class UpdatePersonDataPresenter extends BasePresenter<UpdatePersonDataContract.View> {

    /**
     * Starts as null, and no code in this class assigns it.
     */
    public CityChooseEvent cityChooseEvent;

    @Override
    public IModel createModel() {
        return newModel();
    }

    public UpdatePersonDataContract.Model newModel() {
        return new UpdatePersonDataModel();
    }
}
