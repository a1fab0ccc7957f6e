/*
 * Pairs a View and a Model that add nothing to IView and IModel.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface BindPhLaterContract {

    interface View extends IView {

    }

    interface Model extends IModel {
    }

}
