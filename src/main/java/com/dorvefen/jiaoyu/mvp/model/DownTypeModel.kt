/*
 * Declares the DownType contract's model, with no calls beyond what its base model provides.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.mvp.contract.DownTypeContract
import com.galsatra.baselibs.mvp.BaseModel

class DownTypeModel : BaseModel(), DownTypeContract.Model {
}
