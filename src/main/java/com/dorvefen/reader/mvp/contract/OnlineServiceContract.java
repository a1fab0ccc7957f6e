/*
 * Declares the message screen's interfaces. The Model fetches a user's message list and deletes
 * one message by user and message id, each returned as an Observable of BaseHttpResult. The View
 * receives either the message rows or an empty state.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MessageListBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface OnlineServiceContract {
    interface View extends IView {

        void showMessageList(List<MessageListBean.RowsBean> messageList);

        void showEmpty();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<MessageListBean>> getMessageList(String userId);

        Observable<BaseHttpResult<BaseEmptyEntity>> deleteMessage(String userId, String messageId);
    }
}
