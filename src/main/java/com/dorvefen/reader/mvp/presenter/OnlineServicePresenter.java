/*
 * Backs the online service screen with two token-based requests to the model: loadMessageList
 * fetches message rows for the view, and sendFeedback submits a comment string. Both pass
 * RxSchedulers.applySchedulers bound to the presenter's lifecycle to their request, skip a null
 * response, and send any failure message to showMessage. The token is read from UserPrefManager on
 * each call.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MessageListBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.OnlineServiceContract;
import com.dorvefen.reader.mvp.model.OnlineServiceModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class OnlineServicePresenter extends BasePresenter<OnlineServiceContract.Model, OnlineServiceContract.View> {

    @Override
    public OnlineServiceContract.Model createModel() {
        return buildModel();
    }

    public OnlineServiceContract.Model buildModel() {
        return new OnlineServiceModel();
    }

    /**
     * Requests the message list with the stored token; the rows list is forwarded as returned,
     * with no copying, filtering or sorting here.
     */
    public void loadMessageList(boolean showLoading) {
        getModel().getMessageList(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<MessageListBean>(
                                getView(),
                                false) {
                            @Override
                            public void onSuccess(BaseHttpResult<MessageListBean> response) {
                                // When data is present but its rows are null, null is passed on as
                                // well, so the view receives null in both cases.
                                if (response != null) {
                                    // A null data object reaches the view as no rows, which
                                    // finishes the refresh and shows the empty state.
                                    getView()
                                            .showMessageList(response.getData() != null ? response.getData().getRows() : null);

                                }


                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError, int code) {
                                getView().showMessage(msg);
                            }
                        });
    }

    /**
     * Sends the comment text with the token through the model's deleteMessage call; a non-null
     * response triggers showEmpty, and the comment is not echoed back to the view.
     */
    public void sendFeedback(String comment) {
        getModel().deleteMessage(UserPrefManager.getToken(), comment)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<BaseEmptyEntity>(
                                getView(),
                                false) {
                            @Override
                            public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                                if (response != null)
                                    getView().showEmpty();
                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError, int code) {
                                getView().showMessage(msg);
                            }
                        });
    }
}
