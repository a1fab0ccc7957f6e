/*
 * The Model loads book categories and a user's learn books as BaseHttpResult Observables. The View
 * receives banners, categories, near books and experience books, with each of the two book lists
 * paired with an int category id. It also receives a position to refresh, a success flag and a
 * bare finish signal.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.BannerBean;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.reader.data.entity.main.NearBooksBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface LearnBookContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<BookCatBean>> getBookCategories();
        Observable<BaseHttpResult<LearnBookCategoryBean>> getLearnBooks(String userId);
    }

    interface View extends IView {
        void onLoadFinish();
        void notifyItem(int notifyPosition);
        void onLoadResult(boolean success);
        void showNearBooks(List<NearBooksBean> data, int categoryId);
        void showExperienceBooks(List<LearnBookCategoryBean.ExperienceBooksBean> data, int categoryID);
        void showCategories(List<BookCatBean.DataBean> map);
        void showBanners(List<BannerBean> data);
    }

}
