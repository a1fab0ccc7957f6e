/*
 * Loads the paged list of online courses using filter fields that callers set directly on the
 * presenter, such as course type, sort order, keyword and category id. Each call to
 * loadLineProjects either restarts at page one or moves to the next page, sends every filter as a
 * string, and hands the rows to the view together with the refresh flag. pageIndex is the state
 * carried between calls, and a failed load-more rolls it back.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.reader.mvp.contract.LearnOnlineContract;
import com.dorvefen.reader.mvp.model.LearnOnlineModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class LearnOnlinePresenter extends BasePresenter<LearnOnlineContract.Model, LearnOnlineContract.View> {

    private int pageIndex = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 20;

    public int state = 0;           // 状态
    public int courseType;          // 类型
    public int sortType = 0;        // 排序
    public String keyword = "";        // 关键字
    public String categoryId = "0"; // 分类id

    public LearnOnlinePresenter() {
        // Course type defaults to 1 for each new presenter; callers change it before loading.
        courseType = 1;
    }

    /**
     * 获取线上课程列表
     */
    public void loadLineProjects(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            // The page is advanced before the request and rolled back if the load-more fails, so
            // the same page is requested again next time.
            pageIndex += 1;
        }
        // With the defaults, a load-more after pages 1 to 3 sends type "1", category "0", page
        // "4", size "20", keyword "" and sort "0".
        getModel().getStudyProjectList(String.valueOf(courseType), categoryId, String.valueOf(pageIndex), String.valueOf(pageSize), keyword, String.valueOf(sortType))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyLineProjectList>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StudyLineProjectList> result) {
                        if (result != null) {
                            // isRefresh lets the view tell a fresh first page from a further one;
                            // on success pageIndex stays advanced.
                            getView().showBooks(result.getData().getRows(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        // A failed refresh leaves pageIndex at 1; a failed load-more of page 4
                        // drops it back to 3, and the guard keeps it from going below 1.
                        if (!isRefresh && pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        getView().showMessage(msg);
                    }
                });
    }

    @Override
    public LearnOnlineContract.Model createModel() {
        return buildModel();
    }

    public LearnOnlineContract.Model buildModel() {
        return new LearnOnlineModel();
    }

}
