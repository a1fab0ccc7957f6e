package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

import java.util.List;

/**
 * Model declares no calls of its own, and the recommended and nearby sections both use
 * NearBooksBean.
 */
public interface LearnCurriContract {

    interface View extends IView {

        void showBanners(List<BannerBean> banners);

        void showRecommendBooks(List<NearBooksBean> list);

        void showNearBooks(List<NearBooksBean> nearhomelist);

        void showEmptyState();

        void setRefreshing(boolean isRefreshing);
    }

    interface Model extends IModel {

    }

}
