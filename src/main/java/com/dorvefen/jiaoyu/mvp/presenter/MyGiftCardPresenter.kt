/*
 * Loads one page of the user's gift cards for a given type and hands it to the view. The result
 * decides which view call runs: a page with rows goes to showMyGiftCards, while a missing body or
 * an empty or null rows list only ends loading. A failed request shows the empty state.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.mvp.contract.MyGiftCardContract
import com.dorvefen.jiaoyu.mvp.model.MyGiftCardModel
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

class MyGiftCardPresenter : BasePresenter<MyGiftCardContract.Model, MyGiftCardContract.View>() {

    override fun createModel(): MyGiftCardContract.Model {
        return MyGiftCardModel()
    }

    /**
     * 获取我的礼品卡列表
     */
    fun loadGiftCards(type: Int, page: Int) {
        getModel().getMyGiftCards(type, page)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseAppObserver<MyGiftCard>() {
                override fun onSuccess(result: BaseHttpResult<MyGiftCard>?) {
                    result?.data?.run {
                        // An empty page, such as one past the last, is never sent to the view, so
                        // showMyGiftCards never receives an empty list.
                        if (rows.isNullOrEmpty()) {
                            mView.hideLoading()
                        } else {
                            mView.showMyGiftCards(this)
                        }
                    } ?: let {
                        mView.hideLoading()
                    }
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    mView.showEmpty()
                }
            })
    }
}
