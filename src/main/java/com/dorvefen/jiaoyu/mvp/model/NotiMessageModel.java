/*
 * Fetches the message list through the RetrofitUtils HTTP service.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.MessageBean2;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.NotiMessageContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class NotiMessageModel extends BaseModel implements NotiMessageContract.Model {
    /**
     * Passes the token to getMessageList and returns the service's Observable unchanged.
     */
    @Override
    public Observable<BaseHttpResult<MessageBean2>> getMessageList(String token, String last_id) {
        return RetrofitUtils.getHttpService()
                .getMessageList(token);
    }
}
