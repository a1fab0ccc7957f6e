/*
 * Forwards the experience book list's two requests to the RetrofitUtils HTTP service. One is a
 * paged course study book list filtered by keyword and ordered; the other adds a course to a
 * user's home listen list.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.ExperienceBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class ExperienceBookListModel extends BaseModel implements ExperienceBookListContract.Model {
    @Override
    public Observable<BaseHttpResult<StudyProjectList>> getStudyBookList(String userId, String pageNo, String pageSize, String keyword, String timeOrder, String order) {
        // Passes all six arguments to courseStudyBookList in the same order, without changes.
        return RetrofitUtils.getHttpService().courseStudyBookList(userId, pageNo, pageSize, keyword, timeOrder, order);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen2(String userId, String courseId, String order) {
        // The contract's addHomeListen2 maps onto the service's addHomeListen with userId,
        // courseId and order unchanged.
        return RetrofitUtils.getHttpService().addHomeListen(userId, courseId, order);
    }
}
