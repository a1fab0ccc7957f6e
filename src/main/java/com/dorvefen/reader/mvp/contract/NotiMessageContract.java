/*
 * The Model fetches messages for a user with a friendWriting argument. The View receives rows
 * nested two levels inside MessageBean, under ListsBean.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.MessageBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 消息
 */
public interface NotiMessageContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<MessageBean>> getMessages(String userId, String friendWriting);
    }

    interface View extends IView {

        void showMessages(List<MessageBean.ListsBean.RowsBean> data);
    }

}
