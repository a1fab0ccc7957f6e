/*
 * Backs the online service screen with two forwarding calls to the shared HTTP service. One loads
 * a message list for a session id, and the other sends a token and a message id.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MessageListBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.OnlineServiceContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class OnlineServiceModel extends BaseModel implements OnlineServiceContract.Model{


    @Override
    public Observable<BaseHttpResult<MessageListBean>> getMessageList(String sid) {
        // The contract's getMessageList maps onto the service's userMessageList.
        return RetrofitUtils.getHttpService().userMessageList(sid);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> deleteMessage(String token, String id) {
        // Token and id pass through in that order with no checks.
        return RetrofitUtils.getHttpService().addFeedback(token, id);
    }
}
