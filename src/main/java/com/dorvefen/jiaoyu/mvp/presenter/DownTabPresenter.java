/*
 * Presenter for a download tab screen that builds its model. It also keeps defaultTab, a static
 * value that starts at 1 and is shared by every instance.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.DownTabContract;
import com.dorvefen.jiaoyu.mvp.model.DownTabMobel;
import com.galsatra.baselibs.mvp.BasePresenter;

public class DownTabPresenter extends BasePresenter<DownTabContract.Model, DownTabContract.View> {
    @Override
    protected DownTabContract.Model createModel() {
        return new DownTabMobel();
    }




    /*默认类型*/
    public static int defaultTab =1;

}
