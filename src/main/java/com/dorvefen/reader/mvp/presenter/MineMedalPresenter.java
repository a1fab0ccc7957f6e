/*
 * Loads the user's medals in one request and splits the response into three groups for the view.
 * medal1, medal2 and medal3 go to showMedalsOne, showMedalsTwo and showMedalsThree, in that order.
 * The request carries the token from UserPrefManager and is passed through compose with
 * RxSchedulers.applySchedulers, given the lifecycle provider. A failure shows the server message.
 * Each method first lets PatchProxy take the call and returns early when it does.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.MyMedalBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.MineMedalContract;
import com.dorvefen.reader.mvp.model.MineMedalModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * 我的- 我的勋章
 */
public class MineMedalPresenter extends BasePresenter<MineMedalContract.Model, MineMedalContract.View> {
    /**
     * Robust patch hook.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Supplies the model for getModel(). A supported PatchProxy result under index 736 is used in
     * place of a new MineMedalModel.
     */
    @Override
    public MineMedalContract.Model createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 736, new Class[0], MineMedalContract.Model.class);
        if (proxyResult.isSupported) {
            return (MineMedalContract.Model) proxyResult.result;
        }
        return new MineMedalModel();
    }


    /**
     * Takes no paging or refresh input. Each call sends the same token-only request and, on
     * success, hands all three groups to the view again.
     */
    public void loadMedals() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getModel().getMyMedal(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MyMedalBean>(getView(), false) {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(BaseHttpResult<MyMedalBean> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 738, new Class[]{BaseHttpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The result object and its data are both null-checked before the medal
                        // groups are read.
                        if (result != null && result.getData() != null) {
                            getView().showMedalsOne(result.getData().getMedal1());
                            getView().showMedalsTwo(result.getData().getMedal2());
                            getView().showMedalsThree(result.getData().getMedal3());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int code) {
                        if (PatchProxy.proxy(new Object[]{msg, new Byte(netError ? (byte) 1 : (byte) 0), new Integer(code)}, this, patchRedirect, false, 739, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On failure no medal method of the view is called, only showMessage.
                        getView().showMessage(msg);
                    }
                });
    }
}
