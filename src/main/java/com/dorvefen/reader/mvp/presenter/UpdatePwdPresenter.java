/*
 * Changes the password. updatePassword sends the stored token with the old and new passwords
 * through the model built by newModel. It then calls onUpdateSuccess on a non-null response, or
 * shows the message when the request fails.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.UpdatePwdContract;
import com.dorvefen.reader.mvp.model.UpdatePwdModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdContract.View> {
    @Override
    public IModel createModel() {
        return newModel();
    }

    /**
     * createModel delegates here, and updatePassword casts the stored model to
     * UpdatePwdContract.Model, so the two must agree.
     */
    public UpdatePwdContract.Model newModel(){
        return new UpdatePwdModel();
    }

    /**
     * 更新新密码
     */
    public void updatePassword(String oldPwd,String newPwd){
        ((UpdatePwdContract.Model) getModel()).updatePassword(UserPrefManager.getToken(),oldPwd,newPwd)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                        // A null response leaves the view without any callback.
                        if (response != null ){
                            getView().onUpdateSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }
}
