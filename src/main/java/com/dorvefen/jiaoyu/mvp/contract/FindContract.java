/*
 * The view shows find tabs and may show list rows and a message dot; the model loads the tabs and
 * a paged home list, with page values passed as strings.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.FindTab;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface FindContract {

    interface View extends IView {
        void showFindTabs(List<FindTab.TabItem> tabItems);

        /**
         * Both default methods do nothing, so a view that only shows tabs needs to implement
         * showFindTabs alone.
         */
        default void showData(List<FindListBean.RowsBean> list, boolean isRefresh) {
        }

        default void showMessageDot(boolean isShow) {
        }
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<FindTab>> getFindTabs();

        Observable<BaseHttpResult<FindListBean>> findHomeList(String name, String page, String pageSize, String token);
    }

}
