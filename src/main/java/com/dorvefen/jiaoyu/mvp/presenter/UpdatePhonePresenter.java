/*
 * Drives the change-phone screen. Each public method calls the model built in createModel, runs
 * the request through RxSchedulers bound to the presenter's lifecycle provider, and turns the
 * outcome into a single view callback. sendPhoneCode has to succeed first so the user receives a
 * code, which updateMobile then submits with the new number and the stored login token. Every
 * failure, whether network or server, only forwards its message to showError.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePhoneContract;
import com.dorvefen.jiaoyu.mvp.model.UpdatePhoneModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * 修改手机号码
 */
public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.Model, UpdatePhoneContract.View> {

    @Override
    protected UpdatePhoneContract.Model createModel() {
        // getModel hands back the instance created here, so each presenter works with its own
        // model.
        return new UpdatePhoneModel();
    }

    /**
     * 发送验证码
     */
    public void sendPhoneCode(String phone, String type, String user_type) {
        getModel().getPhoneCode(phone, type, user_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // The response body is never read, because any success counts as the code
                        // having been sent.
                        UpdatePhonePresenter.this.getView().onPhoneCodeSent();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        UpdatePhonePresenter.this.getView().showError(msg);
                    }
                });
    }

    /**
     * 修改手机号码
     */
    public void updateMobile(String mobile, String code) {
        // The token is read from stored preferences at call time rather than passed in by the
        // view.
        getModel().updateMobile(UserPrefManager.getToken(), mobile, code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // A null result triggers neither onMobileUpdated nor showError, so the
                        // view gets no callback in that case.
                        if (result != null) {
                            UpdatePhonePresenter.this.getView().onMobileUpdated();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        UpdatePhonePresenter.this.getView().showError(msg);
                    }
                });
    }
}
