/*
 * Pages through play history by session id and app name, and sends a delete request by session id,
 * both through the shared HTTP service.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.PlayHistoryBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.PlayHistoryContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class PlayHistoryModel extends BaseModel implements PlayHistoryContract.Model{


    @Override
    public Observable<BaseHttpResult<PlayHistoryBean>> getPlayHistory(String sid, String appName, String page, String size) {
        // Page and size are strings passed through without parsing or range checks.
        return RetrofitUtils.getHttpService().getPlayHistroyList(sid, appName, page, size);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> deletePlayHistory(String sid) {
        // Only the session id is sent, so the call carries no item id or app name.
        return RetrofitUtils.getHttpService().cleanDelLook(sid);
    }
}
