/*
 * Only pairs DownTypeModel with its view; it adds no requests beyond what the base presenter
 * gives.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.mvp.contract.DownTypeContract
import com.dorvefen.jiaoyu.mvp.model.DownTypeModel
import com.galsatra.baselibs.mvp.BasePresenter

class DownTypePresenter : BasePresenter<DownTypeContract.Model, DownTypeContract.View>() {

    override fun createModel(): DownTypeContract.Model = DownTypeModel()
}
