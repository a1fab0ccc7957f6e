/*
 * Placeholder MVP contract: View and Model only inherit IView and IModel.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView

interface DownTypeContract {

    interface View : IView {

    }

    interface Model : IModel {

    }
}
