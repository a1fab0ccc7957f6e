/*
 * Declares View and Model interfaces with no members beyond IView and IModel.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface CityChooseContract {

    interface View extends IView {

    }

    interface Model extends IModel {
    }

}
