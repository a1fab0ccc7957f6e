/*
 * The Model makes one call for study projects. The View takes near books, recommended books and
 * banners through separate methods, plus a state flag and a bare finish signal.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.BannerBean;
import com.dorvefen.reader.data.entity.main.NearBooksBean;
import com.dorvefen.reader.data.entity.main.StudyProjects;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 课程
 */
public interface LearnCurriContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<StudyProjects>> getStudyProjects();
    }

    interface View extends IView {
        void onLoadFinish();
        void onLoadResult(boolean state);
        void showNearBooks(List<NearBooksBean> data);
        void showRecommendBooks(List<NearBooksBean> data);
        void showBanners(List<BannerBean> bannerList);
    }

}
