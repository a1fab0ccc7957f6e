/*
 * Fetches the daily share list through the shared Retrofit service and hands back the response
 * stream unchanged.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.DailyShareFraContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.LinkedHashMap

class DailyShareFraModel : BaseModel(), DailyShareFraContract.Model {
    override fun getDailyShares(): Observable<BaseHttpResult<LinkedHashMap<String, DailyShare>>> {
        // A LinkedHashMap keeps keys in the order they were inserted when the response was built,
        // so callers can rely on that order.
        return RetrofitUtils.getHttpService().dailyShares
    }
}
