/*
 * Handles sharing a daily item: one call forwards a share with its type and id, and the other
 * reports a share by id. Both send the user token and return empty results.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.DailyShareContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class DailyShareModel : BaseModel(), DailyShareContract.Model {
    override fun shareTransmit(token: String, type: String, id: String): Observable<BaseHttpResult<BaseEmptyEntity>> {
        return RetrofitUtils.getHttpService().shareTransmit(token, type, id)
    }

    override fun reportShare(token: String, id: String): Observable<BaseHttpResult<BaseEmptyEntity>> {
        // reportShare goes to the onFindAddHotNum endpoint rather than one named for sharing, and
        // it sends no type.
        return RetrofitUtils.getHttpService().onFindAddHotNum(token, id)
    }
}
