/*
 * Fetches a paged listening list by token and type through the shared HTTP service.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.PlayListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class PlayListModel extends BaseModel implements PlayListContract.Model{


    @Override
    public Observable<BaseHttpResult<PlayListBean>> getPlayList(String token, String type, String page, String size) {
        // The contract's getPlayList maps onto the service's getUserListenList, and all four
        // strings pass through unchanged.
        return RetrofitUtils.getHttpService().getUserListenList(token, type, page, size);
    }
}
