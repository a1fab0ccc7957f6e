package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.MineCollectionEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的收藏 — MVP 契约接口
 */
public interface MineCollectContract {

    /** View 层契约 */
    interface View extends IView {
        /**
         * 显示收藏列表
         *
         * @param items     收藏数据集合
         * @param isRefresh 是否为刷新
         */
        void showCollectionList(List<MineCollectionEntity.RowsBean> items, boolean isRefresh);
    }

    /** Model 层契约 */
    interface Model extends IModel {
        /**
         * 获取我的收藏列表
         */
        Observable<BaseHttpResult<MineCollectionEntity>> myCollection(String q, String type, String page, String pageSize);
    }
}
