/*
 * Shows notification messages from two sources: a JSON list cached on disk, and the server's
 * message list fetched from a given last id. The local path reads the cache inside
 * RxObservable.fromCallable and parses it with GsonUtils, calling the view only for a non-empty
 * list. The remote path passes the whole MessageBean2 to the view. The two calls share no state
 * and can run in either order.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.main.MessageBean2;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.NotiMessageContract;
import com.dorvefen.jiaoyu.mvp.model.NotiMessageModel;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.cache.CacheHelper;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.gson.GsonUtils;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NotiMessagePresenter extends BasePresenter<NotiMessageContract.Model, NotiMessageContract.View> {

    @Override
    protected NotiMessageContract.Model createModel() {
        return new NotiMessageModel();
    }

    /**
     * 读取本地缓存的消息
     */
    public void loadLocalMessages() {
        new RxObservable<String>().fromCallable(new RxCallable<String>() {
            @Override
            public String call() throws Exception {
                // When there is no messageList entry, the default is returned, and the isEmpty
                // check below turns it into no callback.
                return CacheHelper.INSTANCE.getCacheDiskUtils().getString("messageList", "");
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (!TextUtils.isEmpty(s)){
                    // The cached text has to be a JSON array of Detail objects for this parse to
                    // yield a list.
                    List<MessageBean2.ListObj.Detail> localMsgList = GsonUtils.jsonToList(s, MessageBean2.ListObj.Detail.class);
                    // An empty or null parsed list leaves the view untouched, so stale content is
                    // not cleared.
                    if (!AppUtil.isListEmpty(localMsgList)){
                        getView().showMessageDetails(localMsgList);
                    }
                }
            }
        });
    }
    /**
     * 获取消息
     */
    public void loadMessages(String last_id) {
        this.getModel().getMessageList(UserPrefManager.getToken(), last_id)
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<MessageBean2>(this.getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageBean2> response) {
                        if (response != null) {
                            // Only the response is null-checked, so showMessageInfo must accept
                            // null data.
                            getView().showMessageInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }
}
