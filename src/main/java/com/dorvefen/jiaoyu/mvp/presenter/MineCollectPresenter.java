/*
 * Loads the user's collection list one page at a time for a given type and passes each page to the
 * view, flagged as a refresh or an append. The page field holds the last page that loaded
 * successfully. A refresh restarts at 1, and each load more asks for the page after it, always
 * with 20 rows per page.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.MineCollectionEntity;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.MineCollectContract;
import com.dorvefen.jiaoyu.mvp.model.MineCollectModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class MineCollectPresenter extends BasePresenter<MineCollectContract.Model, MineCollectContract.View> {

    /**
     * A refresh asks for page 1, a load more for the next page of 20.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected MineCollectContract.Model createModel() {
        return new MineCollectModel();
    }

    /**
     * 获取收藏列表
     */
    public void loadCollection(int type, final boolean isRefresh) {
        // The request page is computed here, but page only advances in onSuccess, so a failed load
        // more retries the same page. For example, after page 3 has loaded, a failed request for 4
        // leaves page at 3, and the next load more asks for 4 again.
        final int requestPage = isRefresh ? 1 : page + 1;
        this.getModel().myCollection(UserPrefManager.getToken(),
                String.valueOf(type), String.valueOf(requestPage), String.valueOf(pageSize))
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<MineCollectionEntity>(this.getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MineCollectionEntity> response) {
                        if (response.getData() != null) {
                            // A response without data neither advances page nor calls the view.
                            page = requestPage;
                            getView().showCollectionList(response.getData().getRows(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {
                        getView().showError(msg);
                    }
                });
    }
}
