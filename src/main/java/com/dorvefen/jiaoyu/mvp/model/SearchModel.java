/*
 * Runs the search screen's queries against three endpoints: a home index search by name, and two
 * list searches, one returning StudyProjectList and one StudyLineProjectList. Arguments are
 * forwarded in the order received, and the Observables are returned unchanged.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.SearchContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<搜索页面model><br>
 */
public class SearchModel extends BaseModel implements SearchContract.Model {

    @Override
    public Observable<BaseHttpResult<FindListBean>> findHomeIndex(String name, String page, String pagesize, String token) {
        return RetrofitUtils.getHttpService().findHomeIndex(name, page, pagesize, token);
    }

    @Override
    public Observable<BaseHttpResult<StudyProjectList>> studyBookList(String type, String type_id, String page, String pagesize, String name, String order_by) {
        // This call and studyProjectList take identical string parameters but hit different
        // endpoints with different result types, so picking the wrong one still compiles.
        return RetrofitUtils.getHttpService().studyBookList(type, type_id, page, pagesize, name, order_by);
    }

    @Override
    public Observable<BaseHttpResult<StudyLineProjectList>> studyProjectList(String type, String type_id, String page, String pagesize, String name, String order_by) {
        return RetrofitUtils.getHttpService().studyProjectList(type, type_id, page, pagesize, name, order_by);
    }

}
