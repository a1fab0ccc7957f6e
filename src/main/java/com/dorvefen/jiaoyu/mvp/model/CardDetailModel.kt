/*
 * Supplies the gift card detail screen's model: one call that fetches a single gift card by id
 * through the shared Retrofit service.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.CardDetailContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class CardDetailModel : BaseModel(), CardDetailContract.Model {
    override fun getGiftCardDetail(id: String): Observable<BaseHttpResult<GiftCard>> {
        // The Observable is returned as built, with no scheduler or error handling added, so the
        // caller subscribes and chooses threads.
        return RetrofitUtils.getHttpService().getGiftCardDetail(id)
    }
}
