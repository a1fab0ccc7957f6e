/*
 * Learn-book screen model: getLeanCourseIndex loads index data for a token and getStudyBookCat
 * loads categories from studyBookCat. LearnCourseModel implements the same contract but reads
 * categories from courseStudyBookCat, so the model handed to a presenter decides the category
 * source.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnBookContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class LearnBookModel extends BaseModel implements LearnBookContract.Model {

    @Override
    public Observable<BaseHttpResult<LearnBookCategoryBean>> getLeanCourseIndex(String token) {
        return RetrofitUtils.getHttpService().leanCourseIndex(token);
    }

    @Override
    public Observable<BaseHttpResult<BookCatBean>> getStudyBookCat() {
        return RetrofitUtils.getHttpService().studyBookCat();
    }

}
