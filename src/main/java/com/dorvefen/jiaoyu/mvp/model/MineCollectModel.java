/*
 * Fetches one page of collections of a given type through the RetrofitUtils HTTP service.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.MineCollectionEntity;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.MineCollectContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class MineCollectModel extends BaseModel implements MineCollectContract.Model {
    /**
     * Type, page and pagesize are all strings and go through unchanged after the token.
     */
    @Override
    public Observable<BaseHttpResult<MineCollectionEntity>> myCollection(String token, String type, String page, String pagesize) {
        return RetrofitUtils.getHttpService()
                .myCollection(token, type, page, pagesize);
    }
}
