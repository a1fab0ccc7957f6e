/*
 * Declares View and Model interfaces that extend IView and IModel and add no members.
 */
package com.dorvefen.reader.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface OpenViewContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }
}
