/*
 * Holds View and Model interfaces with no members of their own.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface LearnContract {

    interface View extends IView {

    }

    interface Model extends IModel {
    }

}
