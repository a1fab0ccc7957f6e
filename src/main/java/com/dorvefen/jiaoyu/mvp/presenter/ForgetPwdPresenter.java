/*
 * Handles a password reset by phone: it sends a verification code, then submits the phone, new
 * password and code. Both requests run on lifecycle-bound schedulers and pass failure text to
 * showError. codeSent starts false and nothing here sets it, so callers own it.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.mvp.contract.ForgetPwdContract;
import com.dorvefen.jiaoyu.mvp.model.ForgetPwdModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.Model, ForgetPwdContract.View> {

    /**
     * Starts false and is not changed by this class.
     */
    public boolean codeSent = false;
    
    @Override
    protected ForgetPwdContract.Model createModel() {
        return new ForgetPwdModel();
    }

    public void sendPhoneCode(String phone, String type, String user_type) {
        getModel().getPhoneCode(phone, type, user_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Tells the view the code was sent without reading the response.
                        getView().showCodeSent();
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    public void resetPassword(String phone, String code, String psw, String user_type) {
        // The model takes the password before the code, the reverse of this method's parameter
        // order.
        getModel().forgetPsw(phone, psw, code, user_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // A null result shows no success.
                        if (result != null) {
                            getView().showResetSuccess();
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }
}
