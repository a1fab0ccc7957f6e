package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * One getLearnIndex response feeds many view calls, one for each section of the page, plus refresh
 * state and an empty state.
 */
public interface LearnBookContract {

    interface View extends IView {
        void showTabIndex(int tabIndex);

        void showBestRecommends(List<LearnIndex.BestRecommend> bestRecommendList);

        void showAdBanners(List<LearnIndex.AdBanner> adBannerList);

        void showModulePics(List<LearnIndex.ModulePic> modulePicList);

        void showProTypes(List<LearnIndex.ProType> proTypeList);

        /**
         * Unlike the other section methods, this takes BannerBean rather than a type nested in
         * LearnIndex.
         */
        void showBanners(List<BannerBean> list);

        void showRecommendProjects(List<LearnIndex.ProType.Project> recommendProjectList);

        void showExperiences(List<LearnIndex.Experience> experienceList);

        /**
         * Takes the same Project type as showRecommendProjects, so the two lists can share item
         * handling.
         */
        void showProjects(List<LearnIndex.ProType.Project> randProjectList);

        void setRefreshing(boolean isRefreshing);

        void showModuleTypes(List<LearnIndex.ModuleType> moduleTypeList);

        void showEmptyState();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LearnIndex>> getLearnIndex(String index);
    }

}
