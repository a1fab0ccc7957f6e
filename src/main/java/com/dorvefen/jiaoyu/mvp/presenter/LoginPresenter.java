/*
 * Runs every login path for the login screen: password, SMS code, and third-party authorization
 * through WeChat or Sina Weibo. Each network method takes an observable from the LoginModel,
 * composes it with RxSchedulers.applySchedulers bound to the presenter's lifecycle provider, and
 * reports the result to the view as showLoginSuccess or showError. The two platform methods
 * register a callback on the shared AuthLogin instance and then start authorization. A successful
 * authorization passes the platform data into loginByOauth, so the callback has to be registered
 * before authorize is called.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.OauthParamJson;
import com.dorvefen.jiaoyu.data.entity.login.SinaWeiboEx;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.mvp.contract.LoginContract;
import com.dorvefen.jiaoyu.mvp.model.LoginModel;
import com.dorvefen.jiaoyu.share.AuthLogin;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View>{

    @Override
    protected LoginContract.Model createModel() {
        return new LoginModel();
    }

    /**
     * 密码登录
     */
    public void loginByPassword(String mobile, String pwd, String client_type){
        // Mobile, password and client type are sent unchanged. A successful response without data
        // triggers no view callback at all, so the view gets neither success nor an error.
        this.getModel().userLogin(mobile, pwd, client_type)
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(this.getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> response) {
                        if (response.getData() != null){
                            getView().showLoginSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }

    /**
     * 授权登录
     */
    public void loginByOauth(final int auth_type, String oauth_param, final String openid){
        // The first model argument is always the constant 1 as a string, and auth_type is sent as
        // its decimal string, so WeChat's 2 becomes "2". All three parameters are captured by the
        // failure callback below.
        this.getModel().oAuthLogin(String.valueOf(1), String.valueOf(auth_type), oauth_param, openid)
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(this.getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> response) {
                        if (response.getData() != null && response.getData() != null){
                            getView().showLoginSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        // State code -200 makes the view open phone binding with the same auth
                        // type, parameter JSON and openid, so the login can continue there. The
                        // error message is still shown afterwards in that case too.
                        if (stateCode == -200){
                            getView().openBindPhone(auth_type, oauth_param, openid);
                        }

                        getView().showError(msg);
                    }
                });

    }

    /**
     * 微信登陆
     */
    public void loginByWechat(Context context){
        // A Gson instance is created per call and captured by the callback, which uses it only
        // when authorization succeeds.
        Gson gson = new Gson();
        // The callback is set on the shared AuthLogin instance before authorize runs, because the
        // authorization result comes back only through it.
        AuthLogin.getInstance().setAuthLoginCallBack(new AuthLogin.AuthLoginCallBack() {
            @Override
            public void authLoginSuccess(PlatformDb db) {
                // The exported platform data is parsed into OauthParamJson and serialized again,
                // so only fields that class maps reach the server as the JSON parameter. It is
                // sent with auth type 2 and the platform user id as openid.
                loginByOauth(2, gson.toJson(gson.fromJson(db.exportData(), OauthParamJson.class)), db.getUserId());
            }

            @Override
            public void authLoginFail(Throwable t) {
                // Failure and cancel both end in showError with a fixed message; the Throwable is
                // not passed to the view.
                getView().showError("授权失败");
            }

            @Override
            public void authLoginCancel() {
                getView().showError("授权取消");
            }
        });
        AuthLogin.getInstance().authorize(context, Wechat.NAME);

    }

    /**
     * 新浪微博登陆
     */
    public void loginBySinaWeibo(Context context){
        Gson gson = new Gson();
        AuthLogin.getInstance().setAuthLoginCallBack(new AuthLogin.AuthLoginCallBack() {
            @Override
            public void authLoginSuccess(PlatformDb db) {
                // Same flow as WeChat, but the data is reshaped through SinaWeiboEx and sent with
                // auth type 3.
                loginByOauth(3, gson.toJson(gson.fromJson(db.exportData(), SinaWeiboEx.class)), db.getUserId());
            }

            @Override
            public void authLoginFail(Throwable t) {
                getView().showError("授权失败");
            }

            @Override
            public void authLoginCancel() {
                getView().showError("授权取消");
            }
        });
        AuthLogin.getInstance().authorize(context, SinaWeibo.NAME);
    }

    /**
     * 快捷登陆
     */
    public void loginByFastCode(String phone, String smsCode){
        // The third argument is the constant 1 as a string; unlike password login, the caller
        // supplies no client type.
        this.getModel().userFastLogin(phone, smsCode, String.valueOf(1))
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(this.getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> response) {
                        if (response.getData() != null && response.getData() != null){
                            getView().showLoginSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }


    /**
     * 请求验证码
     */
    public void requestPhoneCode(String phone_number, String code_type, String client_type){
        // On success the view's onCodeSent is called. No data is read from the response.
        this.getModel().getPhoneCode(phone_number, code_type, client_type).compose(
                RxSchedulers.applySchedulers(getLifecycleProvider())
        ).subscribe(
                new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                        getView().onCodeSent();
                    }
                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }

}
