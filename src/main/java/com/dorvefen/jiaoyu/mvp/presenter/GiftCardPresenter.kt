/*
 * Loads the gift cards through GiftCardModel. It either shows the list or, when none come back,
 * ends the loading state. The caller supplies the Context that the loading observer needs.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import android.content.Context
import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.mvp.contract.GiftCardContract
import com.dorvefen.jiaoyu.mvp.model.GiftCardModel
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

class GiftCardPresenter : BasePresenter<GiftCardContract.Model, GiftCardContract.View>() {

    override fun createModel(): GiftCardContract.Model = GiftCardModel()

    /**
     * Takes the Context as a parameter instead of casting the view as CardDetailPresenter does.
     */
    fun loadGiftCards(context: Context) {
        getModel()
            .getGiftCards()
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : LoadingObserver<MutableList<GiftCard>>(context) {

                override fun onSuccess(result: BaseHttpResult<MutableList<GiftCard>>) {
                    // A null or empty list hides the loading state instead of showing cards.
                    val data = result.data as List<*>?

                    if (data != null && !data.isEmpty()) {
                        getView().showGiftCards(result.data)
                    } else {
                        getView().hideLoading()
                    }
                }
            })
    }
}
