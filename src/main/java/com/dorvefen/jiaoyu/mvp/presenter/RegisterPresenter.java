/*
 * Backs a registration flow with three independent server calls: requesting a phone verification
 * code, submitting the registration, and loading index content by type. Each call is composed with
 * RxSchedulers.applySchedulers, and each shows the server's error text unchanged on failure. The
 * presenter keeps no state of its own, so the calls do not depend on one another's order or
 * results.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.ResHomeIndex;
import com.dorvefen.jiaoyu.mvp.contract.RegisterContract;
import com.dorvefen.jiaoyu.mvp.model.RegisterModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {

    @Override
    protected RegisterContract.Model createModel() {
        return new RegisterModel();
    }

    /**
     * phone, type and user_type are passed on unchanged. On success the view is first told the
     * code was sent and then shown the server's own message text.
     */
    public void sendPhoneCode(String phone,String type,String user_type){
        getModel().getPhoneCode(phone,type,user_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> t) {
                        getView().onCodeSent();
                        getView().showMessage(t.getMessage());
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }


    /**
     * All six fields go to the model in the order given. The view receives the returned UserInfo
     * only when the data part is non-null; otherwise a successful call shows nothing.
     */
    public void register(String mobile, String pwd, String code, String client_type ,String user_type,String from_twid) {
        getModel().registerReg(mobile,pwd,code,client_type,user_type,from_twid)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfo>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> t) {
                        if (t.getData()!=null){
                            getView().onRegisterSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }

    /**
     * Fetches index content for the given type and passes only its content field to
     * showHomeContent. A null payload is skipped.
     */
    public void loadOtherIndex(String type) {
        getModel().otherIndex(type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<ResHomeIndex>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<ResHomeIndex> t) {
                        if (t.getData()!=null){
                            getView().showHomeContent(t.getData().getContent());
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }
}
