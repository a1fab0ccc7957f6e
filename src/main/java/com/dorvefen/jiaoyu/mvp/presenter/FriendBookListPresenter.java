/*
 * Loads the book list that belongs to one id and shows its rows. If the response carries no data,
 * it shows an error instead.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.mvp.contract.FriendBookListContract;
import com.dorvefen.jiaoyu.mvp.model.FriendBookListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class FriendBookListPresenter extends BasePresenter<FriendBookListContract.Model, FriendBookListContract.View> {
    @Override
    protected FriendBookListContract.Model createModel() {
        return new FriendBookListModel();
    }

    /**
     * If the request succeeds but its data is null, showError is called with an empty string, so
     * the view takes the error path without a message. Request errors pass their own text.
     */
    public void loadFriendBooks(String id) {
        getModel().getFriendBooks(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjectList>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjectList> result) {
                        if (result.getData() != null) {
                            StudyProjectList list = result.getData();
                            getView().showFriendBooks(list.getRows());
                        } else {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }
}
