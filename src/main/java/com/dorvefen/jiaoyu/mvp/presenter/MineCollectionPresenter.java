/*
 * Connects the collection contract's view to a new MineCollectionModel and adds no requests beyond
 * what BasePresenter provides.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.MineCollectionContract;
import com.dorvefen.jiaoyu.mvp.model.MineCollectionModel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class MineCollectionPresenter extends BasePresenter<MineCollectionContract.Model, MineCollectionContract.View> {

    @Override
    protected MineCollectionContract.Model createModel() {
        return new MineCollectionModel();
    }
}
