/*
 * Binds a phone number to a third-party login. The caller first sets loginType, thirdPartyInfo and
 * openId on the instance. bindPhone forwards phone, code and userKey to the model's getPhoneCode2,
 * and bindAccount sends the bind request with a nickname and portrait taken from the stored
 * third-party data. Successes go to the view's sendCodeSuccess or bindSuccess, and failures go to
 * showMessage with the error text.
 */
package com.dorvefen.reader.mvp.presenter;

import com.google.gson.Gson;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.OauthParamJson;
import com.dorvefen.reader.data.entity.login.SinaWeiboEx;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.mvp.contract.BindPhoneContract;
import com.dorvefen.reader.mvp.model.BindPhoneModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class BindPhonePresenter extends BasePresenter {
    //  登录类型
    public int loginType=-1;
    //  授权返回的信息
    public String thirdPartyInfo="";
    //  返回的openid
    public String openId="";

    public BindPhonePresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public BindPhoneContract.Model newModel(){
        return new BindPhoneModel();
    }

    public void bindPhone(String phone,String code,String userKey){
        ((BindPhoneContract.Model)getModel())
                .getPhoneCode2(phone,code,userKey)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()){
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> baseHttpResult) {
                        ((BindPhoneContract.View)BindPhonePresenter.this.getView()).sendCodeSuccess();
                    }

                    @Override
                    public void onError(String errorMsg, boolean isNetError, int errorCode) {
                        ((BindPhoneContract.View)BindPhonePresenter.this.getView()).showMessage(errorMsg);
                    }
                });
    }

    /**
     * Only loginType 3 and 2 supply a nickname and portrait, parsed from thirdPartyInfo as
     * SinaWeiboEx or OauthParamJson. Any other type, including the default -1, sends both as empty
     * strings. loginType and checkStatus go out as decimal strings after two literal "1"
     * arguments.
     */
    public void bindAccount(String mobile,String vcode,String pwd,int checkStatus){
        String  m_nickname="";
        String  m_portrait="";
        //  微博登录的
        if (loginType==3){
            SinaWeiboEx  ex=new Gson().fromJson(thirdPartyInfo,SinaWeiboEx.class);
            // Gson gives null for empty input, so an unset thirdPartyInfo leaves the nickname and
            // portrait empty instead of failing.
            if (ex!=null){
                m_nickname=ex.getNickname();
                m_portrait=ex.getIcon();
            }
        }else if (loginType==2){
            OauthParamJson  oauthParamJson=new Gson().fromJson(thirdPartyInfo,OauthParamJson.class);
            if (oauthParamJson!=null){
                m_nickname=oauthParamJson.getNickname();
                m_portrait=oauthParamJson.getIcon();
            }
        }

        ((BindPhoneContract.Model)getModel())
                .bindOAuth(mobile,"1","1",String.valueOf(loginType),String.valueOf(checkStatus),pwd,thirdPartyInfo,openId,vcode,m_nickname,m_portrait)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()){
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> baseHttpResult) {
                        // If the result is null, the view gets no callback; otherwise bindSuccess
                        // receives the result's data.
                        if (baseHttpResult!=null) {
                            ((BindPhoneContract.View) BindPhonePresenter.this.getView()).bindSuccess(baseHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(String errorMsg, boolean isNetError, int errorCode) {
                        ((BindPhoneContract.View)BindPhonePresenter.this.getView()).showMessage(errorMsg);
                    }
                });
    }

}
