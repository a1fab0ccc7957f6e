/*
 * Lists the user's play history in pages of 20 and can clear it. The page counter lives in the
 * presenter: a refresh resets it, a load-more advances it, and a failed load-more rolls it back.
 * Clearing is a separate call, and the view hears of its success only when the response carries
 * data.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.PlayHistoryBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.PlayHistoryContract;
import com.dorvefen.jiaoyu.mvp.model.PlayHistoryModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class PlayHistoryPresenter extends BasePresenter<PlayHistoryContract.Model, PlayHistoryContract.View> {

    /**
     * Page number of the last request. It keeps its value between calls.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected PlayHistoryContract.Model createModel() {
        return new PlayHistoryModel();
    }

    /**
     * Paging works as elsewhere: a refresh sets page to 1, any other call increments it before the
     * request is sent, and a failed load steps back.
     */
    public void loadHistory(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // The argument order here is token, page, size and then a fixed "0", whereas the score
        // list sends its "0" before the page.
        getModel().getPlayHistroyList(UserPrefManager.getToken(), page + "", pageSize + "", "0")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PlayHistoryBean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<PlayHistoryBean> t) {
                        // A null payload is skipped, and the advanced counter stays as it is.
                        if (t.getData()!=null) {
                            getView().showPlayHistory(t.getData().getRows(), isRefresh);
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        if (!isRefresh) {
                            // A failed load-more steps back, for example from page 4 to 3, so that
                            // page is asked for again.
                            page--;
                        }
                        getView().showMessage(errMsg);
                    }
                });
    }

    /**
     * Removes the history for the stored token. onHistoryCleared fires only when the response has
     * a non-null data part; otherwise a successful call leaves the view unchanged.
     */
    public void clearHistory() {
        getModel().cleanDelLook(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> t) {
                        if (t.getData() != null) {
                            getView().onHistoryCleared();
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }
}
