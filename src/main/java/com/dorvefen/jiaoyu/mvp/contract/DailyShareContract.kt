/*
 * MVP contract for reporting daily shares. The model sends either a share report or a transmit for
 * a token and an id, and each returns an empty body. The view shows the string-keyed share map.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.LinkedHashMap

interface DailyShareContract {

    interface View : IView {
        fun showDailyShares(dailyShares: LinkedHashMap<String, DailyShare>?)
        /**
         * point may be null. The DailyShare passed in tells the view which item the result belongs
         * to.
         */
        fun showShareResult(point: PointDoBean?, dailyShare: DailyShare)
    }

    interface Model : IModel {
        fun reportShare(token: String, id: String): Observable<BaseHttpResult<BaseEmptyEntity>>
        fun shareTransmit(token: String,type:String,id:String): Observable<BaseHttpResult<BaseEmptyEntity>>
    }
}
