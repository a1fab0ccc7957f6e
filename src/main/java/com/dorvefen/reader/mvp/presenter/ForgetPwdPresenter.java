/*
 * Drives the password-reset flow: one call asks the model to send a verification code to a phone
 * number, another submits that code with the new password. Each reports success through its own
 * view callback, onCodeSent or onPasswordReset, and failure through showMessage. The two calls
 * share no state in this class, so their order is left to the caller.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.mvp.contract.ForgetPwdContract;
import com.dorvefen.reader.mvp.model.ForgetPwdModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * 忘记密码
 */

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View, ForgetPwdContract.Model> {

    public boolean resetDone = false;

    @Override
    public ForgetPwdContract.Model createModel() {
        return new ForgetPwdModel();
    }

    /**
     * 发送验证码
     */
    public void sendResetCode(String phoneNum, String appType, String langCode) {

        // Phone number, app type and language code go to the model unchanged and in the same
        // order.
        getModel().sendPhoneCode(phoneNum, appType, langCode).a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Called for any success, with no check on result.
                        getView().onCodeSent();
                    }
                });

    }

    /**
     * 重置密码
     */
    public void resetPassword(String phoneNum, String password, String verifyCode, String confirmPassword) {
        // The model takes the code before the password, so the second and third arguments are
        // swapped here: callers pass password then code, and the model receives code then
        // password.
        getModel().resetPassword(phoneNum, verifyCode, password, confirmPassword)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // A null result gets neither onPasswordReset nor a message.
                        if (result != null) {
                            getView().onPasswordReset();
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        getView().showMessage(message);
                    }
                });

    }
}
