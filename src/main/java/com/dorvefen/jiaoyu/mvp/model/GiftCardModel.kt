/*
 * Loads the full list of gift cards from the shared Retrofit service, with no paging or token.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.GiftCardContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class GiftCardModel : BaseModel(), GiftCardContract.Model {
    override fun getGiftCards(): Observable<BaseHttpResult<MutableList<GiftCard>>> {
        // giftCardList is read as a property of the service, so it takes no arguments, unlike the
        // other calls in these models.
        return RetrofitUtils.getHttpService().giftCardList
    }
}
