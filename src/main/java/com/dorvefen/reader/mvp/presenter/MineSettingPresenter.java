/*
 * Drives the settings screen: each public method starts one model call, passes
 * RxSchedulers.applySchedulers bound to the presenter's lifecycle provider to that call's result,
 * and turns the outcome into at most one view callback. Requests that need a token read it from
 * UserPrefManager at call time, so they use whatever token is saved when invoked. Success
 * callbacks skip a null response, and failures only hand their message text to showMessage.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.MineSettingContract;
import com.dorvefen.reader.mvp.model.MineSettingModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

public class MineSettingPresenter extends BasePresenter<MineSettingContract.Model, MineSettingContract.View> {
    public UpdateUserInfo updateUserInfo = new UpdateUserInfo();

    @Override
    public MineSettingContract.Model createModel() {
        // createModel delegates to buildModel, so a subclass that overrides buildModel changes
        // which model this presenter gets.
        return buildModel();
    }

    public MineSettingContract.Model buildModel() {
        return new MineSettingModel();
    }

    /**
     * Sends the stored token and the fixed value "1" through the model's loginOut2 call; a
     * non-null response triggers showSuccess, and no data is read from it.
     */
    public void updateSignNotify() {
        getModel().loginOut2(UserPrefManager.getToken(), "1")
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<BaseEmptyEntity>(
                                getView(),
                                false) {
                            @Override
                            public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                                if (response != null)
                                    getView().showSuccess();
                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError, int code) {
                                // The isNetError flag and code are ignored, so network and server
                                // failures look the same to the view.
                                getView().showMessage(msg);
                            }
                        });
    }

    /**
     * The parameter shadows the public field of the same name, so this method neither reads nor
     * changes that field; it sends the argument as given.
     */
    public void saveUserInfo(UpdateUserInfo updateUserInfo) {
        getModel().updateUserInfo3
                (updateUserInfo)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<BaseEmptyEntity>(
                                getView(),
                                false) {
                            @Override
                            public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                                if (response != null)
                                    getView().showUserInfoSaved();
                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError, int code) {
                                getView().showMessage(msg);
                            }
                        });
    }

    /**
     * Fetches sign data for the stored token and reports a boolean to showSignStatus; when the
     * response or its data is null no view call is made, so the view keeps what it showed before.
     */
    public void loadSignStatus() {
        getModel().getMySignData2(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<MySignData>(
                                getView(),
                                false) {
                            @Override
                            public void onSuccess(BaseHttpResult<MySignData> response) {
                                if (response != null) {
                                    MySignData result =
                                            response.getData();
                                    if (result != null) {
                                        // Only the exact string "1" means open; any other value is
                                        // false, including a null value.
                                        getView().showSignStatus("1".equals(result.getIs_open_sign()));
                                    }
                                }


                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError, int code) {
                                getView().showMessage(msg);
                            }
                        });
    }

    /**
     * Passes each cache size string the model emits to showSettingInfo through handleSettingInfo;
     * only onNext is overridden here, so errors and completion follow RxObserver's own handling.
     */
    public void loadSettingInfo() {
        getModel().getCacheSize()
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(

                        new RxObserver<String>() {
                            @Override
                            public void onNext(String value) {
                                handleSettingInfo(value);
                            }

                            public void handleSettingInfo(String value) {
                                getView().showSettingInfo(value);
                            }
                        });
    }

    /**
     * Only asks the model to clear the cache; no token is read and no view method is called, so
     * the screen gets no signal when clearing ends.
     */
    public void logout() {
        // Subscribes without handling the result
        getModel().clearCache()
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .j();

    }
}
