/*
 * Sends an old and new password pair, together with the stored login token, through the model. It
 * uses the same lifecycle-bound schedulers as the other presenters and reports either onPwdUpdated
 * or the error message to the view.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePwdContract;
import com.dorvefen.jiaoyu.mvp.model.UpdatePwdModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * 修改密码
 */
public class UpdatePwdPresenter extends BasePresenter<UpdatePwdContract.Model, UpdatePwdContract.View>{

    @Override
    protected UpdatePwdContract.Model createModel() {
        return new UpdatePwdModel();
    }

    /**
     * 修改密码
     */
    public void updatePwd(String oldPwd, String newPwd) {
        getModel().updatePwd(UserPrefManager.getToken(), oldPwd, newPwd)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // When result is null, neither onPwdUpdated nor showError fires, so the
                        // view stays in its current state.
                        if (result != null) {
                            UpdatePwdPresenter.this.getView().onPwdUpdated();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        // The message is shown as received, and isNetError and code do not change
                        // what the user sees.
                        UpdatePwdPresenter.this.getView().showError(msg);
                    }
                });
    }
}
