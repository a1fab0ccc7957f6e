/*
 * Loads the find-page tab set and a paged, name-filtered find list, each straight from the
 * RetrofitUtils HTTP service.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.FindTab;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.FindContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class FindModel extends BaseModel implements FindContract.Model {
    /**
     * No token is sent for tabs, unlike findHomeList.
     */
    @Override
    public Observable<BaseHttpResult<FindTab>> getFindTabs() {
        return RetrofitUtils.getHttpService()
                .getFindTabs();
    }

    /**
     * Forwards to findHomeIndex, with the token moved to last place in the argument list.
     */
    @Override
    public Observable<BaseHttpResult<FindListBean>> findHomeList(String name, String page, String pageSize, String token) {
        return RetrofitUtils.getHttpService().findHomeIndex(name, page, pageSize, token);
    }
}
