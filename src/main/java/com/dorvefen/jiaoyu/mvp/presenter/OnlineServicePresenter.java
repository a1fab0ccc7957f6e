/*
 * Loads the user's message list and submits feedback text. Each request goes through
 * OnlineServiceModel with the stored token and the lifecycle-bound schedulers. Success goes to
 * showMessageList or onFeedbackSubmitted, and any failure message goes to showError.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MessageListBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.OnlineServiceContract;
import com.dorvefen.jiaoyu.mvp.model.OnlineServiceModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class OnlineServicePresenter extends BasePresenter<OnlineServiceContract.Model, OnlineServiceContract.View> {

    @Override
    protected OnlineServiceContract.Model createModel() {
        return new OnlineServiceModel();
    }

    public void loadMessageList(final boolean isrefresh) {
        // Each call requests the whole list with only the token; no page or offset is sent.
        this.getModel().userMessageList(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<MessageListBean>(this.getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageListBean> response) {
                        // A null getData() reaches the view as no rows.
                        if (response != null) {
                            getView().showMessageList(response.getData() != null ? response.getData().getRows() : null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(String body) {
        // The body text is sent exactly as given; its content is not checked here.
        this.getModel().addFeedback(UserPrefManager.getToken(), body)
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(this.getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                        if (response != null) {
                            // onFeedbackSubmitted fires whenever a response object arrives,
                            // whatever its data holds.
                            getView().onFeedbackSubmitted();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }
}
