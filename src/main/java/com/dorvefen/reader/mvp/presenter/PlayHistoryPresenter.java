/*
 * Loads the user's play history page by page and can clear it on the server, updating the view
 * after each request. loadHistory tracks its position in the pageNum field. A refresh sets it to
 * 1, and a load-more advances it before the request and steps it back if that request fails.
 * clearHistory does not touch the paging state and leaves pageNum as it is.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.PlayHistoryBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.PlayHistoryContract;
import com.dorvefen.reader.mvp.model.PlayHistoryModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class PlayHistoryPresenter extends BasePresenter<PlayHistoryContract.Model, PlayHistoryContract.View> {

    @Override
    public PlayHistoryContract.Model createModel() {
        return new PlayHistoryModel();
    }

    private int pageNum = 1;
    private int pageSize = 20;

    public void loadHistory(boolean isRefresh) {
        if (isRefresh) {
            // Refresh resets to page 1; load-more increments first and steps back when the
            // request fails.
            pageNum = 1;
        } else {
            pageNum++;
        }
        // The argument order here is token, page, size and then "0", unlike the token, "0", page,
        // size order of the score and play-list requests.
        getModel().getPlayHistory(UserPrefManager.getToken(), String.valueOf(pageNum), String.valueOf(pageSize), "0")
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PlayHistoryBean>(getView(), false) {


                    @Override
                    public void onSuccess(BaseHttpResult<PlayHistoryBean> listBeanBaseHttpResult) {
                        // If the data field is null, no rows are shown and pageNum keeps its
                        // advanced value, because only onFailure rolls it back.
                        if (listBeanBaseHttpResult.getData() != null) {
                            getView().showPlayHistory(listBeanBaseHttpResult.getData().getRows(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        if (!isRefresh) {
                            pageNum--;
                        }
                        getView().showMessage(message);
                    }
                });
    }

    public void clearHistory() {

        // The view is told about the delete only when the response carries non-null data; a
        // success with null data produces no callback.
        getModel().deletePlayHistory(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {


                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> baseEmptyEntity) {
                        if (baseEmptyEntity.getData() != null) {
                            getView().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }
}
