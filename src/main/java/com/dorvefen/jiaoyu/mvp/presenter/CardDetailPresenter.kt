/*
 * Fetches a single gift card by id through CardDetailModel and passes the card to the view; only
 * the success path is handled here.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import android.content.Context
import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.mvp.contract.CardDetailContract
import com.dorvefen.jiaoyu.mvp.model.CardDetailModel
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

class CardDetailPresenter : BasePresenter<CardDetailContract.Model, CardDetailContract.View>() {

    override fun createModel(): CardDetailContract.Model = CardDetailModel()

    fun loadCardDetail(id: String) {
        getModel()
            .getGiftCardDetail(id)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : LoadingObserver<GiftCard>(mView as Context) {

                override fun onSuccess(result: BaseHttpResult<GiftCard>?) {
                    // A null result or null data reaches showGiftCard as null.
                    getView().showGiftCard(result?.data)
                }
            })
    }
}
