/*
 * Sends the book-category response to the view of the PersonalPresenter held in presenter: a
 * non-null payload's inner list goes to showBookCategories, and any error text goes to
 * showMessage.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;

class BookCatObserver extends BaseObserver<BookCatBean> {

    /**
     * This must be assigned before a response arrives, because both callbacks reach the view
     * through it.
     */
    PersonalPresenter presenter;

    @Override
    public void onSuccess(BaseHttpResult<BookCatBean> t) {
        if (t.getData() != null) {
            presenter.getView().showBookCategories(t.getData().getData());
        }
    }

    @Override
    public void onError(String errMsg, boolean isNetError, int status) {
        presenter.getView().showMessage(errMsg);
    }

    protected BookCatObserver() {
        super(null);

    }
}
