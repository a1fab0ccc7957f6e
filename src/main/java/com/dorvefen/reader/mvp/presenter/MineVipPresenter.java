/*
 * Presenter for the VIP screen that starts no requests of its own; createModel returns a new
 * MineVipModel built by buildModel.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.MineVipContract;
import com.dorvefen.reader.mvp.model.MineVipModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class MineVipPresenter extends BasePresenter<MineVipContract.Model, MineVipContract.View> {
    @Override
    public MineVipContract.Model createModel() {
        return buildModel();
    }

    public MineVipContract.Model buildModel() {
        return new MineVipModel();
    }
}
