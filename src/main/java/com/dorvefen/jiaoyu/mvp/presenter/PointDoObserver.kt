/*
 * An observer for point results that passes each result's data to a DailySharePresenter's view,
 * along with the share it belongs to. Both presenter and dailyShare must be set before any
 * callback runs.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver

/**
 * Passes null to BaseObserver as its view argument.
 */
class PointDoObserver protected constructor() : BaseObserver<PointDoBean>(null) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: DailySharePresenter
    internal var dailyShare: DailyShare? = null

    /**
     * A null result is ignored silently; dailyShare must be set before a result arrives.
     */
    override fun onSuccess(result: BaseHttpResult<PointDoBean>?) {
        if (result != null) {
            presenter.getView().showShareResult(result.data, dailyShare!!)
        }
    }

    override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
        presenter.getView().showError(errMsg)
    }
}
