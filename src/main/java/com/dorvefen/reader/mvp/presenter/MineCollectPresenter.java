/*
 * Presents the user's collection list one page at a time. Each call asks the model for a page,
 * sending the saved token and the type, page number and page size as strings. Any rows returned go
 * to the view together with the refresh flag. The page counter is the state that a call and its
 * callbacks share, and the failure callback reads it again. Every method first offers its
 * arguments to PatchProxy under its own index and returns early when the result reports
 * isSupported.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.MineCollectionEntity;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.MineCollectContract;
import com.dorvefen.reader.mvp.model.MineCollectModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * 我的- 收藏列表
 */
public class MineCollectPresenter extends BasePresenter<MineCollectContract.View, MineCollectContract.Model> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Builds the model that getModel() returns. When PatchProxy reports a supported result, that
     * result is cast and returned instead of a new MineCollectModel.
     */
    @Override
    public MineCollectContract.Model createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 714, new Class[0], MineCollectContract.Model.class);
        if (proxyResult.isSupported) {
            return (MineCollectContract.Model) proxyResult.result;
        }
        return new MineCollectModel();
    }


    /**
     * Page number sent with the next request. It starts at 1 and every refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page, sent as the string "20".
     */
    private int pageSize = 20;

    /**
     * A refresh requests page 1 again, and any other call asks for the next page, so two calls
     * without refresh fetch pages 2 and 3 with 20 rows each. The index moves forward before the
     * request and is moved back if a next-page request fails.
     */
    public void loadCollection(int type, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Byte(refresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 715, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        getModel().getCollectionList(UserPrefManager.getToken(), String.valueOf(type), String.valueOf(pageIndex), String.valueOf(pageSize))
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MineCollectionEntity>(getView(), false) {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(BaseHttpResult<MineCollectionEntity> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 716, new Class[]{BaseHttpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A response with null data calls nothing on the view. Otherwise the rows
                        // go to the view with the same refresh flag the request was made with.
                        if (result.getData() != null) {
                            getView().showCollectionList(result.getData().getRows(), refresh);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int code) {
                        if (PatchProxy.proxy(new Object[]{msg, new Byte(netError ? (byte) 1 : (byte) 0), new Integer(code)}, this, patchRedirect, false, 717, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed refresh leaves the index at 1. A failed next page steps it
                        // back, so if the request for page 3 fails, the following call asks for
                        // page 3 again.
                        if (!refresh) {
                            pageIndex--;
                        }
                        getView().showMessage(msg);
                    }
                });
    }
}
