package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjects;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.LearnCurriContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Model for the study projects; the token is read from the stored preferences at call time.
 */
public class LearnCurriModel extends BaseModel implements LearnCurriContract.Model {

    @Override
    public Observable<BaseHttpResult<StudyProjects>> getStudyProjects() {
        return RetrofitUtils.getHttpService().studyProjets(UserPrefManager.getToken());
    }
}
