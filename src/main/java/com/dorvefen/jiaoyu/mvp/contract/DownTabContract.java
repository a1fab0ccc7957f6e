/*
 * Both nested interfaces are empty and only extend IView and IModel.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface DownTabContract {

    interface View extends IView {

    }

    interface Model extends IModel {
    }

}
