package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.HashMap

/**
 * Contract for one owned gift card: detail, use and exchange.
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
         * Uses the card; the result has an empty body.
         */
        fun useCard(id: String): Observable<BaseHttpResult<BaseEmptyEntity>>

        /**
         * The exchange takes a code and id and returns a loose map of values.
         */
        fun submitCardExchange(code: String, id: String): Observable<BaseHttpResult<HashMap<String, Any>>>
    }
}
