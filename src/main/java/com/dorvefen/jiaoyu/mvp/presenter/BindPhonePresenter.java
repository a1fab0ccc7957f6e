/*
 * Drives a phone-binding screen. It sends a verification code, then binds the phone to a
 * third-party login by posting the code, the password and profile data taken from that login. The
 * caller sets loginType, thirdPartyJson and openId before calling bindPhone, which reads them at
 * call time. Both requests run through the lifecycle-bound scheduler transform. Each result goes
 * to the view, which either starts a countdown, gets the bound user or shows the error text.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.google.gson.Gson;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.OauthParamJson;
import com.dorvefen.jiaoyu.data.entity.login.SinaWeiboEx;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.mvp.contract.BindPhoneContract;
import com.dorvefen.jiaoyu.mvp.model.BindPhoneModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.Model, BindPhoneContract.View> {

    /**
     * Stays -1 until set. Any value other than 3 or 2 leaves nickname and portrait empty. The
     * number itself is sent as the login type string, so the default goes out as "-1".
     */
    public int loginType = -1;
    /**
     * Raw profile JSON and id from the third-party login. The JSON is parsed for the profile and
     * is also sent whole in the bind request.
     */
    public String thirdPartyJson = "", openId = "";

    @Override
    protected BindPhoneContract.Model createModel() {
        return new BindPhoneModel();
    }

    public void sendPhoneCode(String phone, String type, String user_type) {
        getModel().getPhoneCode(phone, type, user_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        getView().startCountDown();
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     * Parses the nickname and portrait from thirdPartyJson when loginType is 3 or 2. They stay
     * empty strings for other types, or when Gson returns null (for example on an empty JSON
     * string). It then sends the bind request.
     */
    public void bindPhone(String mobile, String code, String pwd, int bind_type) {
        String nickname = "", portrait = "";
        // 3: Sina Weibo profile, 2: generic OAuth profile
        if (loginType == 3) {
            SinaWeiboEx ex = new Gson().fromJson(thirdPartyJson, SinaWeiboEx.class);
            if (ex != null) {
                nickname = ex.getNickname();
                portrait = ex.getIcon();
            }
        } else if (loginType == 2) {
            OauthParamJson ex = new Gson().fromJson(thirdPartyJson, OauthParamJson.class);
            if (ex != null) {
                nickname = ex.getNickname();
                portrait = ex.getIcon();
            }
        }

        // The two "1" arguments are fixed on every call. loginType and bind_type go out as decimal
        // strings.
        getModel().oAuthBind(mobile, "1", "1", String.valueOf(loginType),
                String.valueOf(bind_type), pwd, thirdPartyJson, openId,
                code, nickname, portrait)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {
                        // A null result is dropped without any view call.
                        if (result != null) {
                            getView().onBindSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }
}
