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
 * The card detail, use and exchange calls all key on the same cardId.
 */
class MyCardDetailModel : BaseModel(), MyCardDetailContract.Model {
    override fun getCardDetail(cardId: String): Observable<BaseHttpResult<MyGiftCard.Detail>> {
        return RetrofitUtils.getHttpService().getCardGiveDetail(cardId)
    }

    /**
     * Using a card calls setCardShared, so the endpoint name differs from this method name.
     */
    override fun useCard(cardId: String): Observable<BaseHttpResult<BaseEmptyEntity>> {
        return RetrofitUtils.getHttpService().setCardShared(cardId)
    }

    /**
     * The exchange goes through addGiveAdvice and returns an untyped map, so callers must read its
     * keys themselves.
     */
    override fun submitCardExchange(cardId: String, content: String): Observable<BaseHttpResult<HashMap<String, Any>>> {
        return RetrofitUtils.getHttpService().addGiveAdvice(cardId, content)
    }
}
