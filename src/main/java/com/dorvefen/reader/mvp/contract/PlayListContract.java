/*
 * Pairs a View that shows play-list rows with a Model that fetches one page by token, type, page
 * and page size. The View is also told whether a further page exists.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface PlayListContract {
    interface View extends IView {
        void showPlayList(List<PlayListBean.RowsBean> books, boolean hasNextPageFinal);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PlayListBean>> getPlayList(String token, String type, String page, String pageSize);

    }
}
