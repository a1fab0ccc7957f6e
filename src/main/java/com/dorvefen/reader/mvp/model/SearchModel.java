/*
 * Serves the search and study-list screens by passing each query straight to the shared Retrofit
 * service from RetrofitUtils. Each method returns that service's Observable without subscribing,
 * so the caller picks the threads and handles results, and every argument goes through unchanged
 * as a string.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.FindListBean;
import com.dorvefen.reader.data.entity.main.StudyLineProjectList;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.SearchContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class SearchModel extends BaseModel implements SearchContract.Model {


    @Override
    public Observable<BaseHttpResult<FindListBean>> getFindList(String token,String search,String page,String page_size) {
        return RetrofitUtils.getHttpService().findHomeIndex(token,search,page,page_size);
    }

    /**
     * Takes the same six arguments in the same order as getStudyLineProjectList but calls
     * studyBookList; the other method calls studyProjectList, so swapping the two changes which
     * list comes back.
     */
    @Override
    public Observable<BaseHttpResult<StudyProjectList>> getStudyProjectList(String page, String page_size, String type_id, String level, String keywords, String order) {
        return RetrofitUtils.getHttpService().studyBookList(page, page_size, type_id, level, keywords, order);
    }

    @Override
    public Observable<BaseHttpResult<StudyLineProjectList>> getStudyLineProjectList(String page, String page_size, String type_id, String level, String keywords, String order) {
        return RetrofitUtils.getHttpService().studyProjectList(page, page_size, type_id, level, keywords, order);
    }


}
