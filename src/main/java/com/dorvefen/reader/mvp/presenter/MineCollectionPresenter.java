/*
 * Presenter for the collection screen whose only behaviour is supplying its model. createModel
 * returns a new MineCollectionModel unless PatchProxy, called with index 718, reports a supported
 * result, which is cast and returned instead.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.mvp.contract.MineCollectionContract;
import com.dorvefen.reader.mvp.model.MineCollectionModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;

/**
 * 收藏
 */
public class MineCollectionPresenter extends BasePresenter<MineCollectionContract.View, MineCollectionContract.Model> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public MineCollectionContract.Model createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 718, new Class[0], MineCollectionContract.Model.class);
        if (proxyResult.isSupported) {
            return (MineCollectionContract.Model) proxyResult.result;
        }
        return new MineCollectionModel();
    }
}
