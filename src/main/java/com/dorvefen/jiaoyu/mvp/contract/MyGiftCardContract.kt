/*
 * MVP contract for the list of owned gift cards. The model fetches one page of MyGiftCard for a
 * status type, and the view shows the result, shows an empty state or hides loading.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

interface MyGiftCardContract {

    interface View : IView {
        fun showMyGiftCards(myGiftCard: MyGiftCard)
        override fun hideLoading()
        fun showEmpty()
    }

    interface Model : IModel {
        /**
         * type is the card status to list; page controls paging.
         */
        fun getMyGiftCards(type: Int, page: Int): Observable<BaseHttpResult<MyGiftCard>>
    }
}
