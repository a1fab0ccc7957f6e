/*
 * The model has one call, getStudyProjects. Every view method here is abstract, so a view must
 * implement all five, unlike the mostly default methods in LearnBookContract.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjects;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * One getStudyProjects response feeds the banners and both sections, which use NearBooksBean.
 */
public interface LearnCurriContract {

    interface View extends IView {

        void showBanners(List<BannerBean> banners);

        void showRecommendBooks(List<NearBooksBean> list);

        void showNearBooks(List<NearBooksBean> nearhomelist);

        void showContent();

        void showMessageDot(boolean hasUnread);
    }

    interface Model extends IModel {
        /**
         * Takes no arguments, so the request cannot be narrowed by page or token.
         */
        Observable<BaseHttpResult<StudyProjects>> getStudyProjects();
    }

}
