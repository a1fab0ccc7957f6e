/*
 * Second implementation of LearnBookContract.Model: the index call matches LearnBookModel's, but
 * categories come from a different service call.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnBookContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class LearnCourseModel extends BaseModel implements LearnBookContract.Model {


    @Override
    public Observable<BaseHttpResult<LearnBookCategoryBean>> getLeanCourseIndex(String token) {
        return RetrofitUtils.getHttpService().leanCourseIndex(token);
    }

    /**
     * Keeps the contract name getStudyBookCat while calling courseStudyBookCat, so code written
     * against the contract gets course categories when given this model.
     */
    @Override
    public Observable<BaseHttpResult<BookCatBean>> getStudyBookCat() {
        return RetrofitUtils.getHttpService().courseStudyBookCat();
    }
}
