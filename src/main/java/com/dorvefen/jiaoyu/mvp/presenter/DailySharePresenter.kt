/*
 * Handles a daily share screen with three calls: loading the list, transmitting a share and
 * reporting one. Loading goes straight to the HTTP service from RetrofitUtils. Transmitting and
 * reporting go through DailyShareModel with the stored user token. Every failure shows its message
 * on the view. The two write calls change nothing on the view when they succeed.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.DailyShareContract
import com.dorvefen.jiaoyu.mvp.model.DailyShareModel
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver
import com.galsatra.baselibs.rx.RxSchedulers

class DailySharePresenter : BasePresenter<DailyShareContract.Model, DailyShareContract.View>() {

    override fun createModel(): DailyShareContract.Model = DailyShareModel()

    fun loadDailyShares() {
        // Skips the model and calls the HTTP service directly, but handles results the same way as
        // DailyShareFraPresenter.loadDailyShares.
        RetrofitUtils.getHttpService()
            .getDailyShares()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<LinkedHashMap<String, DailyShare>>(getView(), true) {

                override fun onSuccess(result: BaseHttpResult<LinkedHashMap<String, DailyShare>>) {
                    getView().showDailyShares(result.data)
                }

                override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    getView().showError(errMsg)
                }
            })
    }

    fun transmitShare(shareItemId: String) {
        // The token is read from UserPrefManager on each call and sent with the fixed second
        // argument "1" and the item id.
        getModel()
            .shareTransmit(UserPrefManager.getToken(), "1", shareItemId)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<BaseEmptyEntity>(getView()) {

                // A successful transmit is ignored here; the view learns nothing of it.
                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {

                }

                override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    getView().showError(errMsg)
                }
            })
    }

    /**
     * Reports the share with this id through the model's reportShare. On success nothing updates
     * the view; a failure is shown as an error.
     */
    fun reportShare(id: String) {
        getModel()
            .reportShare(UserPrefManager.getToken(), id)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<BaseEmptyEntity>(getView()) {

                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>?) {

                }

                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    getView().showError(errMsg)
                }
            })
    }
}
