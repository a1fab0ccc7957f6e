/*
 * Serves the play history screen with two calls: a paged history list filtered by type, and a
 * clear request. Both return the service Observable untouched for the caller to subscribe to.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.PlayHistoryBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.PlayHistoryContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<播放记录model><br>
 */
public class PlayHistoryModel extends BaseModel implements PlayHistoryContract.Model {

    @Override
    public Observable<BaseHttpResult<PlayHistoryBean>> getPlayHistroyList(String token, String page, String pagesize, String type) {
        return RetrofitUtils.getHttpService().getPlayHistroyList(token, page, pagesize, type);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> cleanDelLook(String token) {
        // Only the token is sent, so no single record is chosen here.
        return RetrofitUtils.getHttpService().cleanDelLook(token);
    }
}
