/*
 * The Model fetches a user's friends, updates a friend's status with friend and user UIDs, and
 * fetches share info. The View gets two ReadLinkBean lists, the second named mUnfollowData, and a
 * UserInfoBean nested in the friends entity.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.InvationShareBean;
import com.dorvefen.reader.data.entity.main.MineMyFriendEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 我的好友
 */
public interface MineFriendsContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<MineMyFriendEntity>> getFriends(String userId);
        Observable<BaseHttpResult<BaseEmptyEntity>> updateFriendStatus(String friendUID, String status, String userUID);

        Observable<BaseHttpResult<InvationShareBean>> getShareInfo(String userId);
    }

    interface View extends IView {

        void showFriends(List<MineMyFriendEntity.ReadLinkBean> mData, List<MineMyFriendEntity.ReadLinkBean> mUnfollowData);

        void showUserInfo(MineMyFriendEntity.UserInfoBean userInfo);

    }

}
