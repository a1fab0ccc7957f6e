/*
 * Feeds a discovery screen: it loads its tab list and pages its home list twenty rows at a time.
 * loadList keeps the page number in a field, steps it before each request and steps it back when a
 * next page fails. The list response also carries a message count, which drives the view's unread
 * dot.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.FindTab;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.FindContract;
import com.dorvefen.jiaoyu.mvp.model.FindModel;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class FindPresenter extends BasePresenter<FindContract.Model, FindContract.View> {
    /**
     * Page last requested; only loadList changes it.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected FindContract.Model createModel() {
        return new FindModel();
    }

    public void loadFindTabs() {
        getModel().getFindTabs()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<FindTab>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<FindTab> result) {
                        // Tabs reach the view only when the data and its rows list are both
                        // present and the list is non-empty. Otherwise the view is left untouched.
                        FindTab list = result.getData();
                        if (list != null) {
                            if (!AppUtil.isListEmpty(list.getRows())) {
                                getView().showFindTabs(list.getRows());
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    public void loadList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The first argument is an empty string. The token is read from user preferences on each
        // call.
        getModel().findHomeList("", String.valueOf(page), String.valueOf(pageSize), UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<FindListBean>(getView(), false) {
                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        // A failed next page steps page back; for example, page 4 failing returns
                        // it to 3. The failure text goes to showMessage.
                        if (!isRefresh) {
                            page--;
                        }
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<FindListBean> result) {
                        if (result.getData() != null) {
                            getView().showData(result.getData().getRows(), isRefresh);
                            // Any count above zero turns the dot on; zero or less turns it off.
                            getView().showMessageDot(result.getData().getMessage_num() > 0);
                        }
                    }
                });
    }
}
