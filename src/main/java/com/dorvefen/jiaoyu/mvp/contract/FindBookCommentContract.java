/*
 * The view offers one callback, refreshComments, for reloading its comments; the Model is empty.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface FindBookCommentContract {

    interface View extends IView {

        void refreshComments();
    }

    interface Model extends IModel {
    }

}
