/*
 * Loads a friend's book list by id; the token is read from UserPrefManager at call time rather
 * than passed in, so each request uses whatever token is stored at that moment.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.FriendBookListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class FriendBookListModel extends BaseModel implements FriendBookListContract.Model{
    @Override
    public Observable<BaseHttpResult<StudyProjectList>> getFriendBooks2(String id) {
        return RetrofitUtils.getHttpService().getFriendBooks(id , UserPrefManager.getToken());
    }

}
