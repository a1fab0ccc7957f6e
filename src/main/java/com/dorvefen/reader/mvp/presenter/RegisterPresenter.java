/*
 * Runs the registration steps and loads home content for the view. register asks the model to send
 * a registration code for the given type and phone. registerWithDetails submits the full account
 * fields and hands the resulting UserInfo to the view. loadHomeIndex fetches the home index for a
 * channel. The three calls share no state, and each reports its result or failure message to the
 * view on its own.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.ResHomeIndex;
import com.dorvefen.reader.mvp.contract.RegisterContract;
import com.dorvefen.reader.mvp.model.RegisterModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    @Override
    public RegisterContract.Model createModel() {
        return new RegisterModel();
    }


    /**
     * Calls the model's sendRegisterCode with type, phone and pinCode; the account fields are sent
     * through registerWithDetails instead.
     */
    public void register(String type, String phone, String pinCode) {
        getModel().sendRegisterCode(type, phone, pinCode)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {


                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> baseEmptyEntity) {
                        // onRegisterSuccess runs before the server message is shown, and it runs
                        // for any successful response, whatever its data.
                        getView().onRegisterSuccess();
                        getView().showMessage(baseEmptyEntity.getMessage());
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }

    public void registerWithDetails(String phone, String pinCode, String password, String nickName, String gender, String birthday) {
        getModel().register(phone, pinCode, password, nickName, gender, birthday)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {


                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> baseEmptyEntity) {
                        // A null data field skips showUserInfo, so for that success the view
                        // receives neither a user nor a message.
                        if (baseEmptyEntity.getData() != null) {
                            getView().showUserInfo(baseEmptyEntity.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }


    public void loadHomeIndex(String channel) {
        getModel().getHomeIndex(channel)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<ResHomeIndex>(getView()) {


                    @Override
                    public void onSuccess(BaseHttpResult<ResHomeIndex> baseEmptyEntity) {
                        if (baseEmptyEntity.getData() != null) {
                            // Only the content part of the home index is passed on; a null data
                            // field shows nothing.
                            getView().showHomeContent(baseEmptyEntity.getData().getContent());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }
}
