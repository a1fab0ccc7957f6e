/*
 * Pages through study books, filtered by the public bookType, categoryId, keyword and sortOrder
 * fields, and submits the books the user ticked. loadBooks keeps pageNum in step with the requests
 * and gives the view each page's rows along with the refresh flag. submitSelectedBooks joins the
 * chosen rows into one id string and sends it with the stored user token. Failures from either
 * call reach the view through showMessage.
 */
package com.dorvefen.reader.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.ExperienceBookListContract;
import com.dorvefen.reader.mvp.model.ExperienceBookListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ToastUtils;

import java.util.List;

public class ExperienceBookListPresenter extends BasePresenter {
    /**
     * Paging state: pageSize stays 20, and pageNum starts at 1 and is changed only by loadBooks.
     */
    private int pageNum=1;
    private int pageSize=20;
    /**
     * Read on every loadBooks call; changing a filter does not reset pageNum, only a refresh does.
     */
    public int bookType=0;
    public int sortOrder=0;
    public String keyword="";
    public String categoryId="0";

    public ExperienceBookListPresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public ExperienceBookListContract.Model newModel(){
        return new ExperienceBookListModel();
    }

    /**
     * Refresh resets to page 1; otherwise the page advances before the request. A failed load-more
     * request steps the page back, so the next call asks for that page again.
     */
    public void loadBooks(boolean refresh){
        // After this page step, the request sends bookType, categoryId, page, pageSize, keyword
        // and sortOrder as strings; for example, the defaults on a second page give
        // "0","0","2","20","","0".
        if (refresh){
            pageNum=1;
        }else {
            pageNum++;
        }
        ((ExperienceBookListContract.Model)getModel())
                .getStudyBookList(String.valueOf(bookType),
                        categoryId,String.valueOf(pageNum),String.valueOf(pageSize),keyword,String.valueOf(sortOrder))
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<StudyProjectList>(getView(),false){
                    @Override
                    public void onSuccess(BaseHttpResult<StudyProjectList> baseHttpResult) {
                        if (baseHttpResult!=null){
                            ((ExperienceBookListContract.View)ExperienceBookListPresenter.this.getView()).showBookList(baseHttpResult.getData().getRows(),refresh);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, boolean isNetError, int errorCode) {
                        // A failed refresh leaves pageNum at 1, since it was set there before the
                        // call.
                        if (!refresh){
                            pageNum--;
                        }
                        ((ExperienceBookListContract.View)ExperienceBookListPresenter.this.getView()).showMessage(errorMsg);
                    }
                });
    }

    /**
     * Only rows with isChoose() set count. Their ids are joined with commas and the trailing comma
     * is cut, so chosen ids 5 and 9 give "5,9," and then "5,9". A null or empty list shows "数据为空";
     * a list with nothing chosen shows the toast "请先选择书籍" and returns without sending a request.
     */
    public void submitSelectedBooks(List<StudyProjectList.RowsBean>  selectedList){
        if (selectedList!=null&&selectedList.size()>0){
            StringBuffer stringBuffer=new StringBuffer();
            for (StudyProjectList.RowsBean  rowsBean:selectedList){
                if (rowsBean.isChoose()){
                    stringBuffer.append(rowsBean.getId() + ",");
                }
            }
            String str=stringBuffer.toString();
            if (TextUtils.isEmpty(str)){
                ToastUtils.show("请先选择书籍");
                return;
            }
            // This point is reached only after at least one id has been appended, so the string
            // always ends in the comma being removed.
            str = str.substring(0, str.length() - 1);
            ((ExperienceBookListContract.Model)getModel())
                    .addHomeListen2(UserPrefManager.getToken(),"2",str)
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<BaseEmptyEntity>(getView(),false){
                        @Override
                        public void onSuccess(BaseHttpResult<BaseEmptyEntity> baseHttpResult) {
                            if (baseHttpResult!=null){
                                ((ExperienceBookListContract.View)ExperienceBookListPresenter.this.getView()).addSuccess();
                            }
                        }

                        @Override
                        public void onError(String errorMsg, boolean isNetError, int errorCode) {
                            ((ExperienceBookListContract.View)ExperienceBookListPresenter.this.getView()).showMessage(errorMsg);
                        }
                    });
        }else {
            ((ExperienceBookListContract.View)getView()).showMessage("数据为空");
        }

    }

}
