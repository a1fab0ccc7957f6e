/*
 * Backs the settings screen: logout, profile updates, the push switch driven by the user's sign
 * data, and cache size. Each call takes an observable from MineSettingModel composed with the
 * lifecycle-bound schedulers. Results reach the view as callbacks. Failures of the BaseObserver
 * requests and of logout are shown through showError.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.MineSettingContract;
import com.dorvefen.jiaoyu.mvp.model.MineSettingModel;
import com.dorvefen.jiaoyu.utils.qiyu.SobotHelper;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

import io.reactivex.functions.Consumer;

public class MineSettingPresenter extends BasePresenter<MineSettingContract.Model, MineSettingContract.View> {
    /**
     * updateUserInfo takes its own parameter, which shadows this field, so the field is used only
     * when a caller passes it in.
     */
    public UpdateUserInfo userInfoUpdate = new UpdateUserInfo();

    @Override
    protected MineSettingContract.Model createModel() {
        return new MineSettingModel();
    }

    /**
     * 退出登陆
     */
    public void logout() {
        // The chat session is closed before the logout request is sent, so it ends whether or not
        // the request succeeds.
        SobotHelper.INSTANCE.exitChat(BaseApplication.getInstance());

        // The stored token is sent with the constant "1".
        this.getModel().loginOut(UserPrefManager.getToken(), "1")
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new Consumer<BaseHttpResult<BaseEmptyEntity>>() {
                    @Override
                    public void accept(BaseHttpResult<BaseEmptyEntity> baseEmptyEntityBaseHttpResult) throws Exception {
                        // onLogoutSuccess is called only when a response arrives; a failed
                        // request is reported to the view as an error.
                        if (baseEmptyEntityBaseHttpResult != null) {
                            getView().onLogoutSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    /**
     * 更新个人信息
     */
    public void updateUserInfo(UpdateUserInfo userInfoUpdate) {
        this.getModel().updateUserInfo(userInfoUpdate)
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<BaseEmptyEntity>(this.getView(), false) {
                            @Override
                            public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                                if (response != null){
                                    getView().onCacheCleared();
                                }
                            }

                            @Override
                            public void onFailure(String msg, boolean netError, int stateCode) {
                                getView().showError(msg);
                            }
                        }
                );
    }

    /**
     * 查询签到状态
     */
    public void loadSignStatus() {
        String uToken = UserPrefManager.getToken();
        // With no stored token, null or empty, nothing is requested and the view keeps its current
        // switch state.
        if (TextUtils.isEmpty(uToken)) return;
        this.getModel().getMySignData(uToken)
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<MySignData>(this.getView(), false) {
                            @Override
                            public void onSuccess(BaseHttpResult<MySignData> response) {
                                if (response != null){
                                    MySignData mySignDataResult = response.getData();
                                    if (mySignDataResult != null) {
                                        // Only the exact string "1" turns the switch on; any other
                                        // value, including null, turns it off.
                                        getView().setPushEnabled("1".equals(mySignDataResult.getIs_open_sign()));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg, boolean netError, int stateCode) {
                                getView().showError(msg);
                            }
                        }
                );
    }


    /**
     * 查询缓存大小
     */
    public void loadCacheSize() {
        // Only onNext is overridden, so the size string goes straight to the view, and errors get
        // whatever handling RxObserver has by default.
        this.getModel().getCacheSize()
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(
                        new RxObserver<String>() {
                            @Override
                            public void onNext(String cacheSize) {
                                getView().showCacheSize(cacheSize);
                            }
                        }
                );
    }

    public void clearCache() {
        // Subscribes with no callbacks, so the result is discarded and the view hears nothing when
        // this finishes.
        this.getModel().checkLoginStatus()
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe();
    }
}
