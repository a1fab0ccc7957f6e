/*
 * Only pairs ContactCSModel with its view; it adds no requests beyond what the base presenter
 * gives.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.mvp.contract.ContactCSContract
import com.dorvefen.jiaoyu.mvp.model.ContactCSModel
import com.galsatra.baselibs.mvp.BasePresenter

class ContactCSPresenter : BasePresenter<ContactCSContract.Model, ContactCSContract.View>() {

    override fun createModel(): ContactCSContract.Model = ContactCSModel()
}
