/*
 * Backs the experience book list with a paged, filterable, ordered book list request and a request
 * that adds chosen ids to the home listen list.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.ExperienceBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Both calls forward to the HTTP service.
 */
public class ExperienceBookListModel extends BaseModel implements ExperienceBookListContract.Model {

    /**
     * Delegates to courseStudyBookList. Page and pagesize travel as strings, so the caller formats
     * them.
     */
    @Override
    public Observable<BaseHttpResult<StudyProjectList>> getStudyBookList(String type, String type_id, String page, String pagesize, String name, String order_by) {
        return RetrofitUtils.getHttpService().courseStudyBookList(type, type_id, page, pagesize, name, order_by);
    }

    /**
     * Same addHomeListen endpoint used by FindBookDetailModel and LearnInfoModel.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String token, String type, String ids) {
        return RetrofitUtils.getHttpService().addHomeListen(token, type, ids);
    }
}
