/*
 * Runs a paged keyword search against one of three lists, chosen by searchType, and passes each
 * page of rows to the view along with the isNew flag. search either resets pageNum to 1 or
 * advances it, then sends the request through the model built by newModel. The callbacks send rows
 * to showFindList, showStudyProjectList or showNearBooks. pageNum is shared between calls, so a
 * failed follow-up page is undone only when no other call has moved the counter in the meantime.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.FindListBean;
import com.dorvefen.reader.data.entity.main.StudyLineProjectList;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.SearchContract;
import com.dorvefen.reader.mvp.model.SearchModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * desc: 搜索presenter.
 */

public class SearchPresenter extends BasePresenter<SearchContract.View> {

    /**
     * The caller sets this before calling search. 1 and 2 select the first two branches, and every
     * other value, not only 3, falls through to the last branch.
     */
    public int searchType = 1; // 1:找书 2:上学习 3:路上学

    /**
     * Instance constants that search compares searchType against.
     */
    public final int TYPE_FIND = 1;
    public final int TYPE_STUDY = 2;
    public final int TYPE_LINE = 3;

    @Override
    public IModel createModel() {
        return newModel();
    }

    /**
     * The page counter starts at 1 and is shared by all three search kinds. pageSize stays 20 and
     * is sent as text with every request.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * createModel delegates here, and search casts the stored model to SearchContract.Model, so
     * this must keep returning an instance of that contract.
     */
    public SearchContract.Model newModel() {
        return new SearchModel();
    }

    /**
     * msg is the keyword. isNew true restarts at page 1, and false asks for the next page. Either
     * way the flag is passed on to the view callback.
     */
    public void search(String msg, boolean isNew) {
        if (isNew) {
            pageNum = 1;
        } else {
            // The page is incremented before the request, and it is rolled back if that
            // request fails, so the next try asks for the same page again.
            pageNum++;
        }
        // Records the page this call asked for, so the failure callbacks can check it after later
        // calls may have changed pageNum. Example: pageNum is 2, and a follow-up call moves it to
        // 3 and records 3. If a new search resets pageNum to 1 before that request fails, 1 does
        // not match 3, so the counter is left at 1.
        final int requestedPage = pageNum;

        if (searchType == TYPE_FIND) {
            // 找书
            ((SearchContract.Model) getModel()).getFindList(msg,
                    String.valueOf(pageNum),
                    String.valueOf(pageSize),
                    UserPrefManager.getToken())
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<FindListBean>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<FindListBean> response) {
                            // A success with null data calls no view method.
                            if (response.getData() != null) {
                                getView().showFindList(response.getData().getRows(),isNew);
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetError, int code) {
                            // Only follow-up requests roll back, and only while pageNum still
                            // equals the page this request asked for. A failed first page leaves
                            // pageNum at 1.
                            if (!isNew && pageNum == requestedPage) {
                                pageNum--;
                            }
                            getView().showMessage(msg);
                        }
                    });

        } else if (searchType == TYPE_STUDY) {
            // 上学习
            ((SearchContract.Model) getModel())
                    .getStudyProjectList(
                            String.valueOf(searchType),
                            "",
                            String.valueOf(pageNum),
                            String.valueOf(pageSize),
                            msg,
                            String.valueOf("0"))
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<StudyProjectList>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<StudyProjectList> response) {
                            // Same guard as the find branch, but it also covers a null response.
                            if (response != null && response.getData() != null) {
                                getView().showStudyProjectList(response.getData().getRows(), isNew);
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetError, int code) {
                            // Same rollback rule as the find branch, checked against this
                            // request's own page.
                            if (!isNew && pageNum == requestedPage) {
                                pageNum--;
                            }
                            getView().showMessage(msg);
                        }
                    });

        } else {
            // 路上学
            ((SearchContract.Model) getModel())
                    .getStudyLineProjectList(
                            String.valueOf(searchType),
                            "",
                            String.valueOf(pageNum),
                            String.valueOf(pageSize),
                            msg,
                            String.valueOf("0"))
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<StudyLineProjectList>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<StudyLineProjectList> response) {
                            // Rows for the last kind go to showNearBooks, reached for searchType 3
                            // or any value other than 1 and 2.
                            if (response != null && response.getData() != null) {
                                getView().showNearBooks(response.getData().getRows(),isNew);
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetError, int code) {
                            if (!isNew && pageNum == requestedPage) {
                                pageNum--;
                            }
                            getView().showMessage(msg);
                        }
                    });

        }
    }
}
