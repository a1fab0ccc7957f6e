package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.MyCardDetailContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.HashMap

/**
 * The card detail, share and message calls all key on the same cardId.
 */
class MyCardDetailModel : BaseModel(), MyCardDetailContract.Model {
    override fun getCardDetail(cardId: String): Observable<BaseHttpResult<MyGiftCard.Detail>> {
        return RetrofitUtils.getHttpService().getCardGiveDetail(cardId)
    }

    /**
     * Marks the card as shared.
     */
    override fun setCardShared(cardId: String): Observable<BaseHttpResult<BaseEmptyEntity>> {
        return RetrofitUtils.getHttpService().setCardShared(cardId)
    }

    /**
     * Returns an untyped map, so callers must read its keys themselves.
     */
    override fun addGiveAdvice(cardId: String, content: String): Observable<BaseHttpResult<HashMap<String, Any>>> {
        return RetrofitUtils.getHttpService().addGiveAdvice(cardId, content)
    }
}
