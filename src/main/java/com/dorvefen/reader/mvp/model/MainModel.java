/*
 * Supplies the main screen's model by handing a version check straight to the shared HTTP service
 * and returning its observable unchanged.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.CheckVersionBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.MainContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class MainModel extends BaseModel implements MainContract.Model{


    @Override
    public Observable<BaseHttpResult<CheckVersionBean>> checkVersion2(String  appType, String appName, String version, String store) {
        // All four strings pass through in this order with no checks or defaults.
        return RetrofitUtils.getHttpService().checkVersion(appType, appName, version, store);
    }
}
