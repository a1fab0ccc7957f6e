/*
 * Both nested interfaces are empty and only mark the Model and View roles.
 */
package com.dorvefen.reader.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * desc   : 下载
 */
public interface DownTabContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

}
