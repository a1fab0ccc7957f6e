/*
 * Loads the Day21 data for a learning type, passing the user token and type straight to the
 * service.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.Day21Bean
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.Day21Contract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class Day21Model : BaseModel(), Day21Contract.Model {
    override fun getDay21(token: String, learnType: Int): Observable<BaseHttpResult<Day21Bean>> {
        // The service method is getLearnTypeList, but its result is typed as Day21Bean. learnType
        // is passed on without checks.
        return RetrofitUtils.getHttpService().getLearnTypeList(token, learnType)
    }
}
