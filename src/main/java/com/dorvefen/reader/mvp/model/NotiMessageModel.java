/*
 * Fetches the notification message list for a session id and app name through the shared HTTP
 * service.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.MessageBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.NotiMessageContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class NotiMessageModel extends BaseModel implements NotiMessageContract.Model{


    @Override
    public Observable<BaseHttpResult<MessageBean>> getMessageList2(String sid, String appName) {
        // Both strings pass through unchanged, and the observable is returned as is.
        return RetrofitUtils.getHttpService().getMessageList(sid, appName);
    }
}
