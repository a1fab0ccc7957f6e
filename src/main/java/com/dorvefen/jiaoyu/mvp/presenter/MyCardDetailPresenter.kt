/*
 * Drives the gift card detail screen: each method gets an Rx request from MyCardDetailModel, runs
 * it on schedulers bound to the presenter's lifecycle provider, and reports through a
 * LoadingObserver built from the caller's context. The three requests are independent: one fills
 * the screen, one posts advice and opens a share dialog, and one records a share and broadcasts it
 * on EventBus.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import android.content.Context
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.mvp.contract.MyCardDetailContract
import com.dorvefen.jiaoyu.mvp.model.MyCardDetailModel
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import org.greenrobot.eventbus.EventBus

class MyCardDetailPresenter : BasePresenter<MyCardDetailContract.Model, MyCardDetailContract.View>() {

    override fun createModel(): MyCardDetailContract.Model {
        return MyCardDetailModel()
    }

    /**
     * 获取礼品卡详情
     */
    fun loadCardDetail(context: Context, cardId: String) {
        getModel().getCardDetail(cardId)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : LoadingObserver<MyGiftCard.Detail>(context) {
                override fun onSuccess(result: BaseHttpResult<MyGiftCard.Detail>?) {
                    // With no data the detail is never shown; the view only drops its loading
                    // state.
                    result?.data?.run {
                        mView.showCardDetail(this)
                    } ?: let {
                        mView.hideLoading()
                    }
                }

                // Unlike the handler in addGiveAdvice, this one does not call super.onFailure, so
                // only the view's showError gets the message, which may be null.
                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    mView.showError(errMsg)
                }
            })
    }

    /**
     * 提交建议
     */
    fun addGiveAdvice(
        context: Context,
        isShowDownLayout: Boolean,
        cardId: String?,
        content: String
    ) {
        // A null card id ends the call with no request and no view update.
        cardId ?: return
        getModel().addGiveAdvice(cardId, content)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : LoadingObserver<HashMap<String, Any>>(context) {
                override fun onSuccess(result: BaseHttpResult<HashMap<String, Any>>?) {
                    // The advice_id comes back as a Double in the untyped map and is turned into
                    // an integer string, so 42.0 becomes "42" for the share dialog.
                    val data = result?.data?.get("advice_id") as Double
                    mView.showShareDialog(isShowDownLayout, data.toInt().toString())
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    super.onFailure(errMsg, isNetError, status)
                    mView.showError(errMsg)
                }
            })
    }

    /**
     * 分享，提交分享状态
     */
    fun updateShare(context: Context, cardId: String) {
        getModel().setCardShared(cardId)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : LoadingObserver<BaseEmptyEntity>(context) {
                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>?) {
                    // Only success is handled, so a failed request posts nothing; listeners get
                    // the event name and the card id.
                    EventBus.getDefault().post(MessageEvent("updateGiftCardShared", cardId))
                }
            })
    }
}
