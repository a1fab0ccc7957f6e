/*
 * Loads the learning-course home screen and the course book catalogue through a LearnCourseModel
 * and hands the results to the view. Each load method sends one request, runs it through
 * RxSchedulers tied to the view's lifecycle provider, and on success calls a fixed series of view
 * methods ending with showContent. On failure it only shows the error message. The home load also
 * records the user's VIP flag in vipStatus, so other code can read it once a response has arrived.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.LearnBookContract;
import com.dorvefen.reader.mvp.model.LearnCourseModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

public class LearnCoursePresenter extends BasePresenter<LearnBookContract.Model, LearnBookContract.View> {
    /**
     * VIP flag copied from the last successful home load; it stays 0 until one arrives and a
     * failed request leaves it unchanged.
     */
    public int vipStatus = 0;

    /*
    获取课程列表
     */
    public void loadLearnCategories() {
        // Sends the token held by UserPrefManager; the response drives the banner, experience
        // projects, nearby books and the message dot.
        getModelInstance().getLeanCourseIndex(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<LearnBookCategoryBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LearnBookCategoryBean> result) {
                        if (result.getData() != null) {
                            LearnBookCategoryBean categoryBean = result.getData();
                            if (categoryBean != null) {
                                getView().showVipStatus(categoryBean.getIs_vip());
                                getView().showBanner(categoryBean.getBanner());
                                // Stored after the banner is shown; the same is_vip value is also
                                // passed to both list views below.
                                vipStatus = categoryBean.getIs_vip();
                                getView().showExperienceProjects(categoryBean.getExperience_project(), categoryBean.getIs_vip());
                                getView().showNearBooks(categoryBean.getNear_books(), categoryBean.getIs_vip());
                                getView().showContent();
                                // The dot shows only when the unread count is positive:
                                // message_num 3 gives true, 0 gives false.
                                getView().showMessageDot((result.getData().getMessage_num() > 0) ? true : false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        // Only the message is shown; the views and vipStatus keep whatever the
                        // last successful load set.
                        getView().showMessage(msg);
                    }
                });
    }

    public void loadBookCatalog() {
        getModelInstance().getCourseStudyBookCat()
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BookCatBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BookCatBean> result) {
                        if (result.getData() != null) {
                            // The catalogue list sits one level deeper, in the data object's own
                            // data field.
                            getView().showBookCatalog(result.getData().getData());
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    @Override
    public IModel createModel() {
        // Delegates to getModel, which builds a new LearnCourseModel on every call.
        return getModel();
    }


    public LearnBookContract.Model getModel() {
        return new LearnCourseModel();
    }
}
