package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;

/**
 * Observer for an action on the book list; success only notifies the view, without data.
 */
class ExperienceBookListPresenter$2 extends BaseObserver<BaseEmptyEntity> {
    ExperienceBookListPresenter presenter;

    @Override
    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
        if (result != null) {
            presenter.getView().onActionSuccess();
        }
    }

    @Override
    public void onError(String errMsg, boolean isNetError, int status) {
        presenter.getView().showError(errMsg);
    }

    protected ExperienceBookListPresenter$2() {
        super(null);
    }
}
