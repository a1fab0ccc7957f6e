/*
 * Pairs a View that shows price-list rows with a Model that fetches one page of them for a user by
 * page number, page size and token.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.main.MyPriceListsBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface PersonalScoreContract {
    interface View extends IView {
        /**
         * Each page arrives as a list of rows plus an isRefresh flag.
         */
        void showPriceList(List<MyPriceListsBean.ListBean.RowsBean> list, boolean isRefresh);

        void showMessage2(String msg);
    }

    interface Model extends IModel {
        /**
         * All four arguments are strings, so the caller must format page numbers and sizes as
         * text.
         */
        Observable<BaseHttpResult<MyPriceListsBean>> getPriceList(String userId, String pageNo, String pageSize, String token);
    }
}
