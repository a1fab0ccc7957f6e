package com.dorvefen.jiaoyu.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.NewsCount;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.mvp.contract.RecommendContract;
import com.dorvefen.jiaoyu.mvp.model.RecommendModel;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendPresenter extends BasePresenter<RecommendContract.Model, RecommendContract.View> {

    @Override
    protected RecommendContract.Model createModel() {
        return new RecommendModel();
    }

    /**
     * An empty list, missing data or an error all reach the view as null, so the view needs only
     * one empty state.
     */
    public void loadRecommend() {
        getModel().getRecommendList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<FindListBean.RowsBean>>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<FindListBean.RowsBean>> t) {
                        if (t.getData()!=null&& !AppUtil.isListEmpty(t.getData())) {
                            getView().showRecommendList(t.getData());
                        } else {
                            getView().showRecommendList(null);
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showRecommendList(null);
                    }
                });
    }

    public void checkNewsCount() {
        // A guest with no token skips the check entirely.
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            return;
        }

        RetrofitUtils.getHttpService().getNewsCount()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<NewsCount>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<NewsCount> t) {
                        //是否有未读消息
                        if (!isCountEmpty(t.getData().getPraise())||!isCountEmpty(t.getData().getReply())){
                            EventBus.getDefault().post(new MainEvent(1,5));
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }

    /**
     * Treats null, "" and "0" as no unread items; other strings such as "00" count as unread.
     */
    private Boolean isCountEmpty(String count) {
        return TextUtils.isEmpty(count) || count.equals("0");
    }
}
