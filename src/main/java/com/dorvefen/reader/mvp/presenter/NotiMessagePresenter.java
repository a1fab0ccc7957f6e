/*
 * Loads notification messages of one type for the stored token and hands the rows to the view.
 * loadMessages sends one request through the model, passes RxSchedulers.applySchedulers bound to
 * the presenter's lifecycle to it, and answers with either showMessageList or showMessage.
 * createModel builds a NotiMessageModel through buildModel.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.MessageBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.NotiMessageContract;
import com.dorvefen.reader.mvp.model.NotiMessageModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import java.util.ArrayList;

public class NotiMessagePresenter extends BasePresenter<NotiMessageContract.Model, NotiMessageContract.View> {
    @Override
    public NotiMessageContract.Model createModel() {
        return buildModel();
    }

    public NotiMessageContract.Model buildModel() {
        return new NotiMessageModel();
    }

    /**
     * The type string goes to getMessageList2 unchanged; nothing here checks it, so a null or
     * empty value reaches the model as given.
     */
    public void loadMessages(String type) {
        getModel().getMessageList2(UserPrefManager.getToken(), type)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<MessageBean>(
                                getView(),
                                false) {
                            @Override
                            public void onSuccess(BaseHttpResult<MessageBean> response) {
                                // A null response or a null data object ends the callback with no
                                // view call, unlike missing lists or rows, which still produce an
                                // empty list.
                                if (response != null) {
                                    MessageBean result =
                                            response.getData();
                                    if (result != null) {
                                        MessageBean.ListsBean
                                                listsBeanList = result.getLists();
                                        // Rows are passed as returned; a null lists object or a null
                                        // rows value reaches the view as an empty list.
                                        getView()
                                                .showMessageList(listsBeanList != null && listsBeanList.getRows() != null
                                                        ? listsBeanList.getRows()
                                                        : new ArrayList<MessageBean.ListsBean.RowsBean>());

                                    }

                                }


                            }

                            @Override
                            public void onFailure(String msg, boolean isNetError, int code) {
                                // Failures show the message text only; isNetError and code are
                                // ignored.
                                getView().showMessage(msg);
                            }
                        });
    }
}
