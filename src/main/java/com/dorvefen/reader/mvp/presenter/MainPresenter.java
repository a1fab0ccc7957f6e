/*
 * Asks the server about the app version and hands the answer to the view. checkVersion sends two
 * fixed "1" values, an empty string and the installed version code, which AppUtils reads from the
 * application context.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.app.App;
import com.dorvefen.reader.data.entity.main.CheckVersionBean;
import com.dorvefen.reader.mvp.contract.MainContract;
import com.dorvefen.reader.mvp.model.MainModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.AppUtils;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    @Override
    public IModel createModel() {
        return getModel();
    }

    public MainContract.Model getModel() {
        return new MainModel();
    }

    public void checkVersion() {
        // The version code is read at call time, so it matches the running build.
        getModelInstance().checkVersion2(String.valueOf(1), String.valueOf(1), "", String.valueOf(AppUtils.getVersionCode(App.getContext())))
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CheckVersionBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CheckVersionBean> result) {
                        if (result != null) {
                            // Only the wrapper is checked, so showVersionInfo receives the data
                            // object even when it is null.
                            getView().showVersionInfo(result.getData());
                        }
                    }

                    // Failures are dropped without any message, so a failed check shows nothing to
                    // the user.
                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {

                    }
                });
    }
}
