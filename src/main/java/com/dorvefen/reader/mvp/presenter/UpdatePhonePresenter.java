/*
 * Drives the phone-change screen with two requests, both sent through the model built by newModel.
 * verifyPhoneCode sends the token, new phone and code through the model's updatePhone and reports
 * onUpdateSuccess. updatePhone sends phone, code and yzm through sendPhoneCode and reports
 * onSendCodeSuccess. Failures from either only show the server message.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.UpdatePhoneContract;
import com.dorvefen.reader.mvp.model.UpdatePhoneModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * desc:修改手机号
 */
public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneContract.View> {

    @Override
    public IModel createModel() {
        return newModel();
    }

    /**
     * createModel delegates here, and both request methods cast the stored model to
     * UpdatePhoneContract.Model.
     */
    public UpdatePhoneContract.Model newModel() {
        return new UpdatePhoneModel();
    }

    /**
     * 验证手机号码
     */
    public void verifyPhoneCode(String phone, String code) {
        ((UpdatePhoneContract.Model) getModel()).updatePhone(UserPrefManager.getToken(),
                phone, code)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                        // A null response triggers no view callback at all.
                        if (response != null) {
                            getView().onUpdateSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Unlike verifyPhoneCode, this sends no token. onSendCodeSuccess fires on any success, without
     * looking at the response.
     */
    public void updatePhone(String phone, String code, String yzm) {
        ((UpdatePhoneContract.Model) getModel()).sendPhoneCode(phone, code, yzm)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }
}
