/*
 * System notices: the Model fetches a MessageBean2 filtered by a read-status string, and the View
 * can show either the whole bean or only its detail list.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.MessageBean2;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 系统通知 — MVP 契约接口
 *
 * <p>View 层：显示通知列表和通知信息。
 * <p>Model 层：调用接口获取通知列表。
 *
 */
public interface NotiMessageContract {

    /** View 层契约 */
    interface View extends IView {
        /**
         * Takes the nested ListObj.Detail entries, not the top-level bean.
         */
        void showMessageDetails(List<MessageBean2.ListObj.Detail> messageDetails);
        void showMessageInfo(MessageBean2 messageInfo);

    }

    /** Model 层契约 */
    interface Model extends IModel {
        Observable<BaseHttpResult<MessageBean2>> getMessageList(String token, String readStatus);

    }
}
