package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Model for the study book list; covers both the study and course catalogues, which use separate
 * service endpoints with the same shapes.
 */
public class LearnBookListModel extends BaseModel implements LearnBookListContract.Model {

    @Override
    public Observable<BaseHttpResult<BookCatBean>> getStudyBookCat() {
        return RetrofitUtils.getHttpService().studyBookCat();
    }

    @Override
    public Observable<BaseHttpResult<BookCatBean>> getCourseStudyBookCat() {
        return RetrofitUtils.getHttpService().courseStudyBookCat();
    }

    /**
     * Parameter order id, token, page, size, keyword, order is passed straight through and must
     * match the service.
     */
    @Override
    public Observable<BaseHttpResult<StudyProjectList>>
    getStudyBookList(String id, String token, String page, String size, String keyword,
        String order) {
        return RetrofitUtils.getHttpService().studyBookList(id, token, page, size, keyword, order);

    }

    /**
     * Same parameters as the study list but hits the course endpoint.
     */
    @Override
    public Observable<BaseHttpResult<StudyProjectList>>
    getCourseStudyBookList(String id, String token, String page, String size, String keyword,
        String order) {
        return RetrofitUtils.getHttpService().courseStudyBookList(id, token, page, size, keyword, order);
    }

    /**
     * Same add-listen call as the book detail model.
     */
    @Override public Observable<BaseHttpResult<BaseEmptyEntity>>
        addHomeListen4(String token, String classify, String id) {
        return RetrofitUtils.getHttpService().addHomeListen(token, classify, id);
    }
}
