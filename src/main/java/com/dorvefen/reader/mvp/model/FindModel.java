/*
 * Find-feed model: findHomeList passes token, title, pager and last straight to the service's
 * findHomeIndex call and returns its Observable without changes.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.FindListBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.FindContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class FindModel extends BaseModel implements FindContract.Model {
    @Override
    public Observable<BaseHttpResult<FindListBean>>
    findHomeList(String token, String title, String pager, String last) {
        return RetrofitUtils.getHttpService().findHomeIndex(token, title, pager, last);
    }
}
