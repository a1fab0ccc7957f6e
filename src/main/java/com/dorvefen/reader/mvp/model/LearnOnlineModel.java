package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnOnlineContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Model for the online study project list; forwards id, token, paging, keyword and order
 * unchanged.
 */
public class LearnOnlineModel extends BaseModel implements LearnOnlineContract.Model {
    @Override
    public Observable<BaseHttpResult<StudyLineProjectList>>
    getStudyProjectList(String id, String token, String page, String size, String keyword,
        String order) {
        return RetrofitUtils.getHttpService().studyProjectList(id, token, page, size, keyword, order);
    }
}
