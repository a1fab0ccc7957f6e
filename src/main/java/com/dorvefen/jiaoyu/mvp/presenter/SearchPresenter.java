/*
 * Runs a search against one of three endpoints chosen by searchType, with a single page counter
 * shared by all of them. A refresh sets the counter to 1, and any other call advances it before
 * the request is sent. Each branch's error handler undoes that advance for a load-more, so the
 * next attempt repeats the same page. Each branch sends its results to a different view method
 * along with the refresh flag.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.SearchContract;
import com.dorvefen.jiaoyu.mvp.model.SearchModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {

    /**
     * Value 1 calls findHomeIndex, 2 calls studyBookList, and any other value calls
     * studyProjectList. In the last two branches the value is also sent as the first argument.
     */
    public int searchType = 1;
    /**
     * Shared by all three endpoints, so changing searchType without a refresh continues the old
     * count. For example, page 3 of one type is followed by page 4 of another.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected SearchContract.Model createModel() {
        return new SearchModel();
    }

    /**
     * 走不同的接口
     */
    public void search(String name, final boolean isRefresh) {
        //是否刷新
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        if (searchType == 1) {
            //找书
            getModel().findHomeIndex(name,pageNum+"",pageSize+"",UserPrefManager.getToken())
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<FindListBean>(getView(),false) {

                        @Override
                        public void onSuccess(BaseHttpResult<FindListBean> t) {
                            if (t.getData()!=null){
                                getView().showFindList(t.getData().getRows(),isRefresh);
                            }
                        }

                        @Override
                        public void onError(String errMsg, boolean isNetError, int status) {
                            // For example, a load-more from page 2 to 3 that fails puts pageNum
                            // back to 2.
                            if (!isRefresh) {
                                pageNum--;
                            }
                            getView().showMessage(errMsg);
                        }
                    });
        } else if(searchType == 2){
            // The second argument is blank and the last is a fixed "0", with the search text
            // fifth. A second page of searchType 2 sends "2", "", "2", "20", name, "0".
            getModel().studyBookList(searchType+"","",pageNum+"",pageSize+"",name,"0")
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<StudyProjectList>(getView(),false) {
                        @Override
                        public void onSuccess(BaseHttpResult<StudyProjectList> t) {
                            // The result object and its data are checked here, as in the
                            // type-1 branch.
                            if (t!=null && t.getData()!=null){
                                getView().showStudyBookList(t.getData().getRows(),isRefresh);
                            }
                        }

                        @Override
                        public void onError(String errMsg, boolean isNetError, int status) {
                            if (!isRefresh) {
                                pageNum--;
                            }
                            getView().showMessage(errMsg);
                        }
                    });

        } else {
            // Same argument layout as the type-2 branch, so a refresh with searchType 3 sends "3",
            // "", "1", "20", name, "0".
            getModel().studyProjectList(searchType+"","",pageNum+"",pageSize+"",name,"0")
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<StudyLineProjectList>(getView(),false) {

                        @Override
                        public void onSuccess(BaseHttpResult<StudyLineProjectList> t) {
                            if (t!=null && t.getData()!=null) {
                                getView().showNearBooks(t.getData().getRows(), isRefresh);
                            }
                        }

                        @Override
                        public void onError(String errMsg, boolean isNetError, int status) {
                            if (!isRefresh) {
                                pageNum--;
                            }
                            getView().showMessage(errMsg);
                        }
                    });
        }

    }

}
