/*
 * Loads the learn page. loadLearnData fetches the page data with the stored user token and pushes
 * it to the view: VIP status, banners, experience books, near books, the content state and the
 * new-message dot. It also saves the VIP flag in vipStatus. loadBookCategories fetches the study
 * categories separately and shows content once they arrive.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.LearnBookContract;
import com.dorvefen.jiaoyu.mvp.model.LearnBookModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class LearnBookPresenter extends BasePresenter<LearnBookContract.Model, LearnBookContract.View> {

    //记录VIP状态
    public int vipStatus = 0;

    @Override
    public LearnBookContract.Model createModel() {
        return new LearnBookModel();
    }

    //加载二级页面的所有数据
    public void loadLearnData() {
        // vipStatus stays 0 until this call succeeds with data, because it is set only inside the
        // success branch after the banners are shown.
        getModel().getLeanCourseIndex(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<LearnBookCategoryBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LearnBookCategoryBean> result) {
                        if (result.getData() != null) {
                            LearnBookCategoryBean data = result.getData();
                            if(data!=null){
                                //VIP状态
                                getView().showVipStatus(data.getIs_vip());
                                //刷新轮播图
                                getView().showBanners(data.getBanner());
                                // 记录 vipStatus
                                vipStatus = data.getIs_vip();
                                //体验课程
                                getView().showExperienceBooks(data.getExperience_books(),data.getIs_vip());
                                // Both book lists receive the same VIP flag as showVipStatus.
                                // After them, the dot is shown only when message_num is above
                                // zero, so 0 hides it and 3 shows it.
                                getView().showNearBooks(data.getNear_books(),data.getIs_vip());
                                //加载完成
                                getView().showContent();
                                //刷新新消息
                                getView().showMessageDot(result.getData().getMessage_num()>0);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError, int code) {
                        // On failure nothing is pushed to the view except the message, and
                        // vipStatus keeps its earlier value.
                        getView().showMessage(msg);
                    }
                });
    }

    //加载二级页面的学习分类
    public void loadBookCategories() {
        // Calls the model's study category endpoint with no token, unlike loadLearnData.
        getModel().getStudyBookCat()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BookCatBean>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BookCatBean> result) {
                        if (result.getData()!=null){
                            getView().showCategories(result.getData().getData());
                            // Content is shown only after the categories are passed on; a response
                            // with null data shows neither.
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError, int code) {
                        getView().showMessage(msg);
                    }
                });

    }
}
