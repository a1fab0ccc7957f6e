/*
 * Pairs empty Model and View interfaces, which add nothing beyond IModel and IView.
 */
package com.dorvefen.reader.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * desc   : 以后再绑
 */
public interface BindPhLaterContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

}
