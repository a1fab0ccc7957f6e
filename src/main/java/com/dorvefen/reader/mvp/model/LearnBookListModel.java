/*
 * Study-book list model with two parallel sources: the plain methods call studyBookCat and
 * studyBookList, and the Course variants call courseStudyBookCat and courseStudyBookList with
 * identical arguments. addHomeListen forwards a token, a type and an ids string to the listen-list
 * service call.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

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
     * Parameter order type, typeId, page, size, keyword, order is passed straight through and must
     * match the service.
     */
    @Override
    public Observable<BaseHttpResult<StudyProjectList>>
    getStudyBookList(String type, String typeId, String page, String size, String keyword,
        String order) {
        return RetrofitUtils.getHttpService().studyBookList(type, typeId, page, size, keyword, order);

    }

    /**
     * Same signature as getStudyBookList; only the service endpoint differs, so choosing between
     * the two chooses the endpoint.
     */
    @Override
    public Observable<BaseHttpResult<StudyProjectList>>
    getCourseStudyBookList(String type, String typeId, String page, String size, String keyword,
        String order) {
        return RetrofitUtils.getHttpService().courseStudyBookList(type, typeId, page, size, keyword, order);
    }

    /**
     * ids is one string forwarded as is; this model does no splitting or joining of ids.
     */
    @Override public Observable<BaseHttpResult<BaseEmptyEntity>>
        addHomeListen(String token, String type, String ids) {
        return RetrofitUtils.getHttpService().addHomeListen(token, type, ids);
    }
}
