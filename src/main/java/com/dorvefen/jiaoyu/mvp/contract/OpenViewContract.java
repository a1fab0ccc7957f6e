package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/**
 * 开屏页 — MVP 契约接口
 */
public interface OpenViewContract {

    /** View 层契约 */
    interface View extends IView {
    }

    /** Model 层契约 */
    interface Model extends IModel {
    }
}
