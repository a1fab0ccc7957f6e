/*
 * MVP contract for the daily share list. The model fetches DailyShare entries in a LinkedHashMap,
 * so their string keys keep insertion order, and the view receives that map, which may be null.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.LinkedHashMap

interface DailyShareFraContract {

    interface View : IView {

        fun showDailyShares(dailyShares: LinkedHashMap<String, DailyShare>?)
    }

    interface Model : IModel {

        fun getDailyShares(): Observable<BaseHttpResult<LinkedHashMap<String, DailyShare>>>
    }
}
