package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnOnlineContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Model for the online study project list; forwards type, type id, paging, keyword and order
 * unchanged.
 */
public class LearnOnlineModel extends BaseModel implements LearnOnlineContract.Model {
    @Override
    public Observable<BaseHttpResult<StudyLineProjectList>>
    getStudyProjectList(String type, String typeId, String page, String size, String keyword,
        String order) {
        return RetrofitUtils.getHttpService().studyProjectList(type, typeId, page, size, keyword, order);
    }
}
