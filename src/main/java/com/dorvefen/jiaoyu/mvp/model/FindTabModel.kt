/*
 * Loads one page of the find list for a news type id through the shared Retrofit service.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.FindListBean
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.FindTabContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class FindTabModel : BaseModel(), FindTabContract.Model {
    override fun getFindList(news_type_id: String, page: Int): Observable<BaseHttpResult<FindListBean>> {
        // Neither argument is checked here, so a blank type id or a zero or negative page reaches
        // getFindDetail as given.
        return RetrofitUtils.getHttpService().getFindDetail(news_type_id, page)
    }
}
