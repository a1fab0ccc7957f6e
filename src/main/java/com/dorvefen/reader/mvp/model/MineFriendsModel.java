/*
 * Forwards the friends screen's requests to the shared HTTP service and returns each observable as
 * is. Every method takes the user id, and one also sends a token and mobile number. The methods
 * keep no state, so they can be called in any order.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.InvationShareBean;
import com.dorvefen.reader.data.entity.main.MineMyFriendEntity;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.MineFriendsContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class MineFriendsModel extends BaseModel implements MineFriendsContract.Model{


    @Override
    public Observable<BaseHttpResult<MineMyFriendEntity>> getMyFriend2(String uid) {
        return RetrofitUtils.getHttpService().getMyFriend(uid);
    }

    @Override
    public Observable<BaseHttpResult<InvationShareBean>> inviteShare(String uid) {
        // The contract's inviteShare maps onto the service's onInvationShare method.
        return RetrofitUtils.getHttpService().onInvationShare(uid);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit4(String token, String uid, String mobile) {
        // Token, user id and mobile pass through in that order, unchanged.
        return RetrofitUtils.getHttpService().shareTransmit(token, uid, mobile);
    }
}
