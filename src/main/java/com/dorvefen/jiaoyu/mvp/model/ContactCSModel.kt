/*
 * Declares the model for the contact screen, adding no calls to its base model.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.mvp.contract.ContactCSContract
import com.galsatra.baselibs.mvp.BaseModel

class ContactCSModel : BaseModel(), ContactCSContract.Model {
}
