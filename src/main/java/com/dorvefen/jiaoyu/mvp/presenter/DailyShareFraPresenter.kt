/*
 * Loads the daily share list through DailyShareFraModel and sends either the map or the error
 * message to the view.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.mvp.contract.DailyShareFraContract
import com.dorvefen.jiaoyu.mvp.model.DailyShareFraModel
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver
import com.galsatra.baselibs.rx.RxSchedulers

class DailyShareFraPresenter : BasePresenter<DailyShareFraContract.Model, DailyShareFraContract.View>() {

    override fun createModel(): DailyShareFraContract.Model = DailyShareFraModel()

    fun loadDailyShares() {
        getModel()
            .getDailyShares()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<LinkedHashMap<String, DailyShare>>(getView(), true) {

                override fun onSuccess(result: BaseHttpResult<LinkedHashMap<String, DailyShare>>) {
                    // result.data is passed straight through, with no null or empty check.
                    getView().showDailyShares(result.data)
                }

                override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    // isNetError and status are ignored; only the message reaches the view.
                    getView().showError(errMsg)
                }
            })
    }
}
