/*
 * Fetches study projects with studyProjets, taking the token from UserPrefManager on each call
 * instead of from the caller, and returns the service Observable unchanged.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.StudyProjects;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.LearnCurriContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class LearnCurriModel extends BaseModel implements LearnCurriContract.Model{
    @Override
    public Observable<BaseHttpResult<StudyProjects>> getStudyProjects() {
        return RetrofitUtils.getHttpService().studyProjets(UserPrefManager.getToken());
    }
}
