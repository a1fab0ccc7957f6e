/*
 * MVP contract for a paged find list. The model fetches one page of FindListBean for an id, and
 * the view receives that page's rows along with an isRefresh flag.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.FindListBean
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import io.reactivex.annotations.Nullable

interface FindTabContract {

    interface View : IView {

        fun showFindList(isRefresh: Boolean, @Nullable rows: List<FindListBean.RowsBean>)
    }

    interface Model : IModel {

        fun getFindList(id: String, page: Int): Observable<BaseHttpResult<FindListBean>>
    }
}
