/*
 * Pages a discovery list for a news type. Its single page counter serves every news type the
 * caller passes in.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.mvp.contract.FindTabContract;
import com.dorvefen.jiaoyu.mvp.model.FindTabModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class FindTabPresenter extends BasePresenter<FindTabContract.Model, FindTabContract.View> {

    @Override
    protected FindTabContract.Model createModel() {
        return new FindTabModel();
    }
    private int page = 1;
    /**
     * A refresh resets to page 1; otherwise the page advances before the request. Because one
     * counter covers every news_type_id, loading a different type from page 1 needs isRefresh
     * true.
     */
    public void loadFindList(String news_type_id, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }else {
            page++;
        }
        getModel().getFindList(news_type_id, page)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<FindListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        if (result.getData()!=null){
                            getView().showFindList(isRefresh,  ((FindListBean)result.getData()).getRows());
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        // Undoes the pre-request increment on a failed next page. A failed refresh
                        // stays at page 1.
                        if (!isRefresh) {
                            page--;
                        }
                        getView().showError(errMsg);
                    }
                });
    }
}
