/*
 * Fetches friends grouped under string keys via the RetrofitUtils HTTP service.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.MineFriends;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.MineFriendsContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

public class MineFriendsModel extends BaseModel implements MineFriendsContract.Model {
    /**
     * Forwards to getMyFriendNew. The LinkedHashMap keeps groups in the order they were inserted,
     * so iteration follows how the map was filled rather than any key sorting.
     */
    @Override
    public Observable<BaseHttpResult<LinkedHashMap<String, List<MineFriends>>>> getGroupedFriends(String token, String type) {
        return RetrofitUtils.getHttpService()
                .getMyFriendNew(token, type);

    }
}
