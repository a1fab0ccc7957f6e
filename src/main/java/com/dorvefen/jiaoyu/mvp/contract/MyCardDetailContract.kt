package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.HashMap

/**
 * Contract for one owned gift card: detail, sharing and the giver's message.
 */
interface MyCardDetailContract {

    interface View : IView {

        fun showCardDetail(detail: MyGiftCard.Detail)

        /**
         * Shows the share dialog, with the poster when sharePic is true; adviceId may be null.
         */
        fun showShareDialog(sharePic: Boolean, adviceId: String?)

        override fun hideLoading()
    }

    interface Model : IModel {

        fun getCardDetail(id: String): Observable<BaseHttpResult<MyGiftCard.Detail>>

        /**
         * Marks the card as shared; the result has an empty body.
         */
        fun setCardShared(cardId: String): Observable<BaseHttpResult<BaseEmptyEntity>>

        /**
         * Adds the giver's message to the card and returns a loose map of values.
         */
        fun addGiveAdvice(cardId: String, content: String): Observable<BaseHttpResult<HashMap<String, Any>>>
    }
}
