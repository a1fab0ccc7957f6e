/*
 * Fetches VIP pricing for the signed-in user and shows it. loadVipInfo calls the HTTP service from
 * RetrofitUtils directly, not the OpenVipModel that createModel builds, binds the request to the
 * presenter's lifecycle with compose, and passes the response data to showVipPrice.
 */
package com.dorvefen.reader.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.main.VipIndex;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.OpenVipContract;
import com.dorvefen.reader.mvp.model.OpenVipModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class OpenVipPresenter extends BasePresenter<OpenVipContract.Model, OpenVipContract.View> {
    @Override
    public OpenVipContract.Model createModel() {
        return buildModel();
    }

    public OpenVipContract.Model buildModel() {
        return new OpenVipModel();
    }

    public void loadVipInfo() {
        String token = UserPrefManager.getToken();
        // TextUtils.isEmpty is true for both null and "", so with no stored token no request is
        // sent and the view is not told.
        if (!TextUtils.isEmpty(token)) {
            RetrofitUtils.getHttpService()
                    .getVipAction(token)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(
                            new BaseObserver<VipIndex>(
                                    getView(),
                                    false

                            ) {
                                @Override
                                public void onSuccess(BaseHttpResult<VipIndex> response) {
                                    // The data is forwarded even when it is null, so showVipPrice
                                    // may receive null.
                                    if (response != null) {
                                        getView()
                                                .showVipPrice(response.getData());

                                    }

                                }

                                @Override
                                public void onFailure(String msg, boolean isNetError, int code) {

                                }
                            });
        }


    }
}
