/*
 * Fetches a friend book list by id through the RetrofitUtils HTTP service and adds the stored user
 * token itself.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.FriendBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class FriendBookListModel extends BaseModel implements FriendBookListContract.Model {
    @Override
    public Observable<BaseHttpResult<StudyProjectList>> getFriendBooks(String id) {
        // The token is read from UserPrefManager on every call and goes second, after the id, so
        // callers need not hold it.
        return RetrofitUtils.getHttpService()
                .getFriendBooks(id, UserPrefManager.getToken());
    }
}
