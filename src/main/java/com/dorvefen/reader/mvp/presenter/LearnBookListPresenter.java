/*
 * Serves a paged list of study books, or of courses when isCourse is true; that flag picks the
 * model endpoints for both category and list loads. The caller sets the public filter fields
 * bookType, sortType, keyword and typeId, which are read each time loadStudyList builds a request.
 * pageIndex holds the page position across calls. Refresh resets it, a load-more advances it, and
 * a failed load-more rolls it back. submitChosenItems collects the ids of the rows marked as
 * chosen into a comma-joined string, posts it, and then tells the view to open the play list.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.LearnBookListContract;
import com.dorvefen.reader.mvp.model.LearnBookListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import java.util.List;

public class LearnBookListPresenter extends BasePresenter<LearnBookListContract.Model, LearnBookListContract.View> {
    //默认分页
    private int pageIndex = 1;
    /**
     * Fixed page size, sent as "20" with every list request along with pageIndex.
     */
    private int pageSize = 20;

    //选择类型参数
    public int bookType = 0;
    /**
     * These filter fields are read when the request is built, so a change takes effect on the next
     * loadStudyList call. Refresh after changing them to start again from page 1.
     */
    public int sortType = 0;
    public String keyword = "";
    /**
     * Sent as a string, unlike bookType and sortType, which are converted with String.valueOf.
     */
    public String typeId = "0";

    //为true时使用课程相关接口
    public boolean isCourse = false;

    @Override
    public LearnBookListContract.Model createModel() {
        return new LearnBookListModel();
    }

    /**
     * isCourse is checked on each call, so switching it between calls switches endpoints. The
     * inner list inside the response data is what reaches the view.
     */
    public void loadCategories() {
        (isCourse
                ? getModel().getCourseStudyBookCat()
                : getModel().getStudyBookCat())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BookCatBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BookCatBean> result) {
                        if (result.getData() != null) {
                            getView().showCategories(result.getData().getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    //刷新列表请求
    public void loadStudyList(final boolean refresh) {
        // Example: after pages 1 and 2 have loaded, pageIndex is 2 and a load-more asks for page
        // 3. If that fails, onFailure sets it back to 2, so a retry asks for page 3 again.
        if (refresh==true){
            pageIndex = 1;
        }else{
            pageIndex++;
        }

        (isCourse
                ? getModel().getCourseStudyBookList(String.valueOf(bookType), typeId,
                        String.valueOf(pageIndex), String.valueOf(pageSize), keyword, String.valueOf(sortType))
                : getModel().getStudyBookList(String.valueOf(bookType), typeId,
                        String.valueOf(pageIndex), String.valueOf(pageSize), keyword, String.valueOf(sortType)))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjectList>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjectList> result) {
                        if (result!=null){
                            // The refresh flag is passed through so the view knows which kind of
                            // load produced the rows.
                            getView().showBooks(result.getData().getRows(),refresh);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError, int code) {
                        if (!refresh) {
                            // Only a load-more is undone, because a refresh already reset the
                            // index to 1.
                            pageIndex--;
                        }
                        getView().showMessage(msg);
                    }
                });
    }

    //添加听单
    public void submitChosenItems(List<StudyProjectList.RowsBean> list) {
        // A null or empty list and a list with no chosen rows both end with the same "数据为空"
        // message, and no request is sent.
        if (list!=null&&list.size()>0){
            StringBuffer sb=new StringBuffer();
            for (StudyProjectList.RowsBean bean : list) {
                if (bean.isChoose()){
                    // Each chosen id gets a trailing comma. For example, chosen ids 5 and 9 build
                    // "5,9,", and the substring below cuts the last comma to send "5,9".
                    sb.append(bean.getId()+",");
                }
            }

            String str=sb.toString();
            if (str.length()==0){
                getView().showMessage("数据为空");
                return;
            }
            // The ids go out with the user token and a fixed "2". The view navigates only after a
            // non-null success.
            getModel().addHomeListen(UserPrefManager.getToken(),"2",str.substring(0,str.length()-1))
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<BaseEmptyEntity>(getView(),false) {
                        @Override
                        public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                            if (result!=null){
                                getView().navigateToPlayList();
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetworkError, int code) {
                            getView().showMessage(msg);
                        }
                    });
        }else{
            getView().showMessage("数据为空");
        }
    }
}
