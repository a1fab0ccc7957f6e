/*
 * Backs the online service screen with two network calls: one fetches the user's message list for
 * a token and one posts feedback text. Each returns the service's Observable unchanged, so the
 * caller subscribes, picks threads and reads the BaseHttpResult wrapper.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MessageListBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.OnlineServiceContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<在线客服model><br>
 */
public class OnlineServiceModel extends BaseModel implements OnlineServiceContract.Model {

    @Override
    public Observable<BaseHttpResult<MessageListBean>> userMessageList(String token) {
        return RetrofitUtils.getHttpService().userMessageList(token);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(String token, String desc) {
        // desc is forwarded exactly as given, with no empty or length check here.
        return RetrofitUtils.getHttpService().addFeedback(token, desc);
    }
}
