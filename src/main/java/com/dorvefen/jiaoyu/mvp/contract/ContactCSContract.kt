/*
 * Placeholder MVP contract: View and Model add nothing to IView and IModel.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView

interface ContactCSContract {

    interface View : IView {

    }

    interface Model : IModel {

    }
}
