/*
 * The Model pages the collection list, filtered by project type and keyword. The View gets the
 * collection rows together with a hasNext flag telling whether more pages remain.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.MineCollectionEntity;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 收藏
 */
public interface MineCollectContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<MineCollectionEntity>> getCollectList(String projectType, String page, String pageSize, String keyword);
    }

    interface View extends IView {
        void showCollectList(List<MineCollectionEntity.RowsBean> data, boolean hasNext);
    }

}
