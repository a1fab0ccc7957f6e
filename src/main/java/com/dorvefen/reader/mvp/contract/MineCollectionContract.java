/*
 * Model and View here are empty, extending IModel and IView without methods.
 */
package com.dorvefen.reader.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * desc   : 我的收藏
 */
public interface MineCollectionContract {

    interface Model extends IModel {
    }

    interface View extends IView {
    }

}
