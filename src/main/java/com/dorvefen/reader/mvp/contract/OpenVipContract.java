/*
 * Pairs a View that receives VIP pricing as a VipIndex with an empty Model. VipIndex is imported
 * from the jiaoyu entity package rather than the reader one.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.VipIndex;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

public interface OpenVipContract {
    interface View extends IView {

        void showVipPrice(VipIndex vipIndex);
    }

    interface Model extends IModel {

    }
}
