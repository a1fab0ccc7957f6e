/*
 * Loads the user's play list one page at a time for the view: a refresh restarts at page 1, and a
 * load-more moves to the next page. The pageNum field holds the page last asked for and carries
 * over between calls. The failure handler steps it back so the next load-more asks for the same
 * page again.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.PlayListContract;
import com.dorvefen.reader.mvp.model.PlayListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class PlayListPresenter extends BasePresenter<PlayListContract.Model, PlayListContract.View> {

    @Override
    public PlayListContract.Model createModel() {
        return new PlayListModel();
    }

    private int pageNum = 1;
    private int pageSize = 20;

    public void loadPlayList(boolean isRefresh) {
        if (isRefresh) {
            // Page 1 on refresh; otherwise the next page, rolled back if the request fails.
            pageNum = 1;
        } else {
            pageNum++;
        }
        // The rows are passed together with isRefresh, so the view learns whether they are the
        // first page or a later one; a null data field shows nothing and leaves pageNum advanced.
        getModel().getPlayList(UserPrefManager.getToken(), "0", String.valueOf(pageNum), String.valueOf(pageSize))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PlayListBean>(getView(), false) {


                    @Override
                    public void onSuccess(BaseHttpResult<PlayListBean> listBeanBaseHttpResult) {
                        if (listBeanBaseHttpResult.getData() != null) {
                            getView().showPlayList(listBeanBaseHttpResult.getData().getRows(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isHttp, int errorCode) {
                        if (!isRefresh) {
                            pageNum--;
                        }
                        getView().showMessage(message);
                    }
                });
    }

}
