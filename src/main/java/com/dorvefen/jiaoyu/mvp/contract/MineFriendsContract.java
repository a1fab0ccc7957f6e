package com.dorvefen.jiaoyu.mvp.contract;

import androidx.annotation.Nullable;

import com.dorvefen.jiaoyu.data.entity.main.MineFriends;
import com.dorvefen.jiaoyu.data.entity.main.MineFriendsGroup;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的好友 — MVP 契约接口
 *
 * <p>View 层：显示分组的好友列表（刷新或追加）。
 * <p>Model 层：查询分组的好友数据。
 *
 */
public interface MineFriendsContract {

    /** View 层契约 */
    interface View extends IView {
        /**
         * 刷新好友组列表
         *
         * @param groups     分组列表
         * @param totalCount 总条目数
         */
        void showFriendGroupsRefresh(@Nullable ArrayList<MineFriendsGroup> groups, int totalCount);

        /**
         * Appends groups to the current list instead of replacing it; groups may be null, and
         * totalCount is the total number of entries.
         */
        void showFriendGroupsAppend(@Nullable ArrayList<MineFriendsGroup> groups, int totalCount);
    }

    /** Model 层契约 */
    interface Model extends IModel {
        /**
         * 根据关键字查询好友（返回分组的 Map）
         *
         * @param token      认证令牌
         * @param searchName 搜索关键字
         */
        Observable<BaseHttpResult<LinkedHashMap<String, List<MineFriends>>>> getGroupedFriends(String token, @Nullable String searchName);
    }
}
