/*
 * Second implementation of LearnBookContract.Model. It shares the learn index and course category
 * requests with LearnBookModel and differs only in which category endpoint it uses.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.LearnBookContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class LearnCourseModel extends BaseModel implements LearnBookContract.Model  {
    @Override
    public Observable<BaseHttpResult<LearnIndex>> getLearnIndex(String token) {
        return RetrofitUtils.getHttpService().getLearnIndex(token);
    }

    @Override
    public Observable<BaseHttpResult<LearnBookCategoryBean>> getLeanCourseIndex(String token) {
        return RetrofitUtils.getHttpService().leanCourseIndex(token);
    }

    /**
     * Calls courseStudyBookCat rather than studyBookCat, so swapping this model for LearnBookModel
     * changes only the category list a presenter receives.
     */
    @Override
    public Observable<BaseHttpResult<BookCatBean>> getStudyBookCat() {
        return RetrofitUtils.getHttpService().courseStudyBookCat();
    }

}
