/*
 * The Model fetches one page of find-list rows for a user and category. The View gets those rows
 * with hasNext and a boolean load result, whose parameter is named categoryProjectId.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.FindListBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 找书
 */
public interface FindContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<FindListBean>> getFindList(String userId, String page, String pageSize, String category);
    }

    interface View extends IView {
        void showFindList(List<FindListBean.RowsBean> data, boolean hasNext);

        void onLoadResult(boolean categoryProjectId);
    }

}
