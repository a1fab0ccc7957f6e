/*
 * Loads the discover home list page by page and forwards its rows and an unread-message flag to
 * the view. loadList keeps the page counter in a field, advancing it before each load-more and
 * stepping it back when that request fails, so a retry asks for the same page.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.FindListBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.FindContract;
import com.dorvefen.reader.mvp.model.FindModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class FindPresenter extends BasePresenter<FindContract.View,FindContract.Model> {

    /**
     * Page sent with the next request; 1 after a refresh.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public FindContract.Model createModel() {
        return new FindModel();
    }

    public void loadList(final boolean isRefresh){
        if (isRefresh){
            page = 1;
        }else {
            page++;
        }
        // The first argument is sent as an empty string, and the token from UserPrefManager goes
        // last here.
        getModel().findHomeList("",String.valueOf(page),String.valueOf(pageSize),UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<FindListBean>(getView(),false) {
                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        if (!isRefresh){
                            page--;
                        }
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<FindListBean> result) {
                        // A success without data leaves both the list and the message flag
                        // untouched.
                        if (result.getData()!=null){
                            getView().showFindList(result.getData().getRows(),isRefresh);
                            // The flag is true only for a positive count: 3 unread gives true, 0
                            // gives false.
                            getView().setHasNewMessage(result.getData().getMessage_num()>0);
                        }
                    }

                });
    }
}
