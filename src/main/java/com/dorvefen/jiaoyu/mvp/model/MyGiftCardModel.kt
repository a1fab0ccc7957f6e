/*
 * Loads one page of the user's gift cards, filtered by an integer type, with no token sent.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.MyGiftCardContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class MyGiftCardModel : BaseModel(), MyGiftCardContract.Model {
    override fun getMyGiftCards(type: Int, page: Int): Observable<BaseHttpResult<MyGiftCard>> {
        // Type and page are forwarded unchanged, and the result is a single MyGiftCard object for
        // the page rather than a list.
        return RetrofitUtils.getHttpService().getMyGiftCards(type, page)
    }
}
