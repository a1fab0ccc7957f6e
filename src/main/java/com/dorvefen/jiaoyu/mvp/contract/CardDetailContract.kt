/*
 * MVP contract for the detail of a single gift card. The model fetches it by id inside a
 * BaseHttpResult, and the view shows a GiftCard that may be null.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult

interface CardDetailContract {

    interface View : IView {
        fun showGiftCard(giftCard: GiftCard?)
    }

    interface Model : IModel {
        fun getGiftCardDetail(id: String): io.reactivex.Observable<BaseHttpResult<GiftCard>>
    }
}
