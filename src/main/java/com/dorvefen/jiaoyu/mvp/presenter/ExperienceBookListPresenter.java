/*
 * Loads a paged list of study books filtered by type, category, keyword and sort order, and
 * submits the rows the user has chosen. loadBooks keeps the current page in pageNum and undoes its
 * own step when a next-page request fails, so the counter matches what the view has shown.
 * submitSelectedBooks joins the chosen ids and sends them with the stored user token, then
 * notifies the view on success. Both requests use lifecycle-bound schedulers and report errors
 * through showError.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.ExperienceBookListContract;
import com.dorvefen.jiaoyu.mvp.model.ExperienceBookListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ToastUtils;

import java.util.List;

/**
 * Presenter for the experience book list. The filters are public and are read on each load.
 */
public class ExperienceBookListPresenter extends BasePresenter<ExperienceBookListContract.Model, ExperienceBookListContract.View> {
    /**
     * Page last requested. It starts at 1 and only loadBooks changes it.
     */
    private int pageNum = 1;
    /**
     * Fixed at 20 rows and sent as a string with each request.
     */
    private int pageSize = 20;
    public int bookType = 0;
    public int sortOrder = 0;
    public String keyword = "";
    public String categoryId = "0";

    @Override
    protected ExperienceBookListContract.Model createModel() {
        return new ExperienceBookListModel();
    }

    /**
     * Refresh resets to page 1; otherwise the page advances before the request.
     */
    public void loadBooks(final boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // Numeric filters go out as decimal strings; for example, bookType 0 and page 2 become "0"
        // and "2".
        getModel().getStudyBookList(String.valueOf(bookType), categoryId, String.valueOf(pageNum),
                String.valueOf(pageSize), keyword, String.valueOf(sortOrder))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjectList>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjectList> result) {
                        // A null result shows nothing. Otherwise the rows go to the view together
                        // with the refresh flag.
                        if (result != null) {
                            getView().showBooks(result.getData().getRows(), isRefresh);
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        // Rolls back the increment made before the request. A failed page 3 leaves
                        // pageNum at 2, so the next load asks for page 3 again. A refresh keeps
                        // page 1.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        getView().showError(errMsg);
                    }
                });
    }

    /**
     * Sends the ids of the chosen rows as a comma-joined string, e.g. ids 3 and 7 become "3,7".
     */
    public void submitSelectedBooks(List<StudyProjectList.RowsBean> selectedList) {
        if (selectedList != null && selectedList.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (StudyProjectList.RowsBean rowsBean : selectedList) {
                // Only rows marked as chosen are added, so a non-empty list with none chosen
                // yields an empty string.
                if (rowsBean.isChoose()) {
                    ids.append(rowsBean.getId()).append(",");
                }
            }
            String str = ids.toString();
            // With no chosen rows the method toasts and returns before any request.
            if (TextUtils.isEmpty(str)) {
                ToastUtils.show("请先选择书籍");
                return;
            }
            // The string here holds at least one id plus a comma, so removing the last character
            // drops only the trailing comma.
            str = str.substring(0, str.length() - 1);
            // Sends the token read from user preferences, a fixed "2" and the id string.
            getModel().addHomeListen(UserPrefManager.getToken(), "2", str)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                            // Success only notifies the view, without data.
                            if (result != null) {
                                getView().onBooksAdded();
                            }
                        }

                        @Override
                        public void onError(String errMsg, boolean isNetError, int status) {
                            getView().showError(errMsg);
                        }
                    });
        } else {
            // A null or empty list shows a message through the view, not the toast used when no
            // rows are chosen.
            getView().showMessage("数据为空");
        }
    }
}
