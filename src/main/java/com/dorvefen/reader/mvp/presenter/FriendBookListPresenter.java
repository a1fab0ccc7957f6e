/*
 * Fetches a friend's book list by user id and hands its rows to the view, or shows a message when
 * the request fails or the response has no data.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.mvp.contract.FriendBookListContract;
import com.dorvefen.reader.mvp.model.FriendBookListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class FriendBookListPresenter extends BasePresenter<FriendBookListContract.View, FriendBookListContract.Model> {
    @Override
    public FriendBookListContract.Model createModel() {
        return new FriendBookListModel();
    }

    /**
     * The uid goes to the model as given; no token from UserPrefManager is added to this request.
     */
    public void loadFriendBooks(String uid) {
        getModel().getFriendBooks2(uid)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjectList>(getView()) {
                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjectList> result) {
                        // A data-less success ends in showMessage just like a failure, so in
                        // neither case does the view receive a row list.
                        if (result.getData() != null) {
                            getView().showFriendBooks(result.getData().getRows());
                        } else {
                            getView().showMessage("");
                        }
                    }
                });
    }
}
