/*
 * Posts a comment through the shared HTTP service. On success it toasts and asks the view to
 * reload comments. parentId defaults to "0" and is read each time a comment is sent, while
 * pageType is held for callers.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.FindBookCommentContract;
import com.dorvefen.jiaoyu.mvp.model.FindBookCommentModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class FindBookCommentPresenter extends BasePresenter<FindBookCommentContract.Model, FindBookCommentContract.View> {

    public String parentId = "0";
    public int pageType;

    @Override
    protected FindBookCommentContract.Model createModel() {
        return new FindBookCommentModel();
    }

    public void submitComment(String content) {
        // Calls the HTTP service directly rather than the model. The first and last arguments are
        // fixed "1" values.
        RetrofitUtils.getHttpService().addComment("1", parentId, content, "1")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        // A null result skips both the toast and the refresh.
                        if (result != null) {
                            ToastUtils.showShort("评论成功");
                            getView().refreshComments();
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

}
