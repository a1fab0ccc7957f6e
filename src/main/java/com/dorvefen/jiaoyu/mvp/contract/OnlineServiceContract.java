/*
 * Online service pairs a Model that loads the user's message list and posts feedback text, both by
 * token, with a View that shows the message rows or confirms a submitted feedback.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MessageListBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 在线客服 — MVP 契约接口
 *
 * <p>View 层：展示消息列表及意见提交成功反馈。
 * <p>Model 层：获取用户消息列表、提交用户反馈意见。
 *
 */
public interface OnlineServiceContract {

    /** View 层契约 */
    interface View extends IView {
        void showMessageList(List<MessageListBean.RowsBean> rows);

        /**
         * Carries no data, since addFeedback returns only a BaseEmptyEntity.
         */
        void onFeedbackSubmitted();

    }

    /** Model 层契约 */
    interface Model extends IModel {

    /** 获取用户消息列表 */
    Observable<BaseHttpResult<MessageListBean>> userMessageList(String token);
    /** 提交用户反馈 */
    Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(String token, String text);
    }
}
