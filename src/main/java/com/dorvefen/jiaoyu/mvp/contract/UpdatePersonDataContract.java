package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

/** 更新个人资料 — MVP 契约接口 */
public interface UpdatePersonDataContract {

    /** View 层 */
    interface View extends IView {
    }

    /** Model 层 */
    interface Model extends IModel {
    }
}
