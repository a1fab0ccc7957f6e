/*
 * Handles the login screen's sign-in paths: account and password, phone with code, registration,
 * and third-party login on the WeChat and Weibo platforms through the shared AuthLogin helper.
 * Each server path sends one request through the model, scheduled with the lifecycle provider, and
 * on success passes the returned UserInfo to the view. The platform paths first register a
 * callback on the AuthLogin singleton and then start authorisation. A successful authorisation
 * feeds the exported platform data and user id into loginThirdParty, whose -200 failure code leads
 * the view to account binding.
 */
package com.dorvefen.reader.mvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.OauthParamJson;
import com.dorvefen.reader.data.entity.login.SinaWeiboEx;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.mvp.contract.LoginContract;
import com.dorvefen.reader.mvp.model.LoginModel;
import com.dorvefen.reader.share.AuthLogin;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    /**
     * 账号登录
     */
    public void loginWithAccount(String loginName, String loginPwd, String registrationId) {
        // registrationId is forwarded unchanged alongside the credentials.
        getModelInstance().userLogin2(loginName, loginPwd, registrationId)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {
                        if (result.getData() != null) {
                            // Empty data produces no call on the view, so the screen gets neither
                            // user info nor a message.
                            getView().showUserInfo(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * 三方登录
     *
     * @param authType 2：微信登录，3：微博登陆
     * @param openId   授权信息JSON
     * @param token    用户ID
     */
    public void loginThirdParty(final int authType, String openId, String token) {
        // The first argument is always "1" and authType is sent as a string; as the authorize
        // methods call it, openId carries the JSON built from the platform export and token
        // carries the platform user id.
        getModelInstance().oAuthLogin2(String.valueOf(1), String.valueOf(authType), openId, token)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {
                        if (result.getData() != null) {
                            UserInfo userInfo = result.getData();
                            if (userInfo != null) {
                                getView().showUserInfo(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        // Code -200 asks the view to bind an account, passing on the same type,
                        // JSON and id; the message is shown on every failure, including this one.
                        if (code == -200)
                            getView().showBindAccount(authType, openId, token);
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * 授权微信登录
     */
    public void authorizeWechat(Context context) {
        final Gson gson = new Gson();
        // The callback is set on the shared singleton before login starts, so the result reaches
        // this presenter; a later authorize call replaces it.
        AuthLogin.getInstance().setCallBack(new AuthLogin.AuthLoginCallBack() {
            @Override
            public void onSuccess(PlatformDb platformDb) {
                // The platform export is parsed into OauthParamJson and serialised again, so the
                // JSON sent keeps only the fields that class maps, since Gson skips unknown ones.
                loginThirdParty(2,
                        gson.toJson(gson.fromJson(platformDb.exportData(), OauthParamJson.class)),
                        platformDb.getUserId());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // 授权失败
                getView().showMessage("授权失败");
            }

            @Override
            public void onCancelled() {
                // 取消授权
                getView().showMessage("授权取消");
            }
        });
        // Starts the WeChat authorisation; the outcome arrives through the callback set above.
        AuthLogin.getInstance().login(context, Wechat.NAME);
    }

    /**
     * 授权新浪微博登录
     */
    public void authorizeWeibo(Context context) {
        final Gson gson = new Gson();
        AuthLogin.getInstance().setCallBack(new AuthLogin.AuthLoginCallBack() {
            @Override
            public void onSuccess(PlatformDb platformDb) {
                // Same round trip as the WeChat path, but through SinaWeiboEx and with auth type
                // 3.
                loginThirdParty(3,
                        gson.toJson(gson.fromJson(platformDb.exportData(), SinaWeiboEx.class)),
                        platformDb.getUserId());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // 授权失败
                getView().showMessage("授权失败");
            }

            @Override
            public void onCancelled() {
                // 取消授权
                getView().showMessage("授权取消");
            }
        });
        // Starts the Weibo authorisation; the outcome arrives through the callback set above.
        AuthLogin.getInstance().login(context, SinaWeibo.NAME);
    }


    public void loginByPassword(String phone, String code) {
        // Sends the phone and code with a fixed "1"; the response is handled the same way as the
        // account login.
        getModelInstance().userFastLogin2(phone, code, String.valueOf(1))
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {
                        if (result.getData() != null) {
                            UserInfo userInfo = result.getData();
                            if (userInfo != null) {
                                getView().showUserInfo(result.getData());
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
     * 注册
     */
    public void register(String phone, String password, String code) {
        // Registration goes through sendPhoneCode with phone, password and code.
        getModelInstance().sendPhoneCode(phone, password, code)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // Success alone triggers the view; the returned entity is not read.
                        getView().showRegisterSuccess();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    @Override
    public IModel createModel() {
        // Each call builds a new LoginModel through getModel.
        return getModel();
    }

    public LoginContract.Model getModel() {
        return new LoginModel();
    }
}
