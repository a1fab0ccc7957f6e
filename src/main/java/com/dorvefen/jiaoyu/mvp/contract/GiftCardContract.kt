/*
 * MVP contract for the gift card list. The model returns a mutable list of GiftCard inside a
 * BaseHttpResult, and the view shows it as a read-only List and implements hideLoading.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

interface GiftCardContract {

    interface View : IView {
        fun showGiftCards(giftCards: List<GiftCard>)
        override fun hideLoading()
    }

    interface Model : IModel {
        fun getGiftCards(): Observable<BaseHttpResult<MutableList<GiftCard>>>
    }
}
