/*
 * Sets out the learn page: the model loads the index, a course index by token and the book
 * categories, each as an Observable of BaseHttpResult. Only showVipStatus, showBanners,
 * showMessageDot and showContent are abstract; every other view method is a default no-op, so a
 * view overrides just the sections it shows.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * One getLearnIndex response feeds many view calls, one for each section of the page, plus the
 * unread-message dot and the switch from loading to content.
 */
public interface LearnBookContract {

    interface View extends IView {
        /**
         * isVip arrives as an int, not a boolean, so the view decides which values count as VIP.
         */
        void showVipStatus(int isVip);

        default void showBestRecommends(List<LearnIndex.BestRecommend> bestRecommendList) {}

        default void showAdBanners(List<LearnIndex.AdBanner> adBannerList) {}

        default void showModulePics(List<LearnIndex.ModulePic> modulePicList) {}

        default void showProTypes(List<LearnIndex.ProType> proTypeList) {}

        void showBanners(List<BannerBean> list);

        default void showRecommendProjects(List<LearnIndex.ProType.Project> recommendProjectList) {}

        default void showExperiences(List<LearnIndex.Experience> experienceList) {}

        default void showProjects(List<LearnIndex.ProType.Project> randProjectList) {}

        void showMessageDot(boolean hasUnread);

        default void showModuleTypes(List<LearnIndex.ModuleType> moduleTypeList) {}

        void showContent();

        /**
         * The category id travels with the data so the view can tell which category the books
         * belong to; showExperienceBooks passes one the same way.
         */
        default void showNearBooks(List<NearBooksBean> data, int categoryId) {}

        default void showExperienceBooks(List<LearnIndex.Experience> data, int categoryID) {}

        default void showCategories(List<BookCatBean.DataBean> map) {}
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LearnIndex>> getLearnIndex(String index);

        Observable<BaseHttpResult<LearnBookCategoryBean>> getLeanCourseIndex(String token);

        Observable<BaseHttpResult<BookCatBean>> getStudyBookCat();
    }

}
