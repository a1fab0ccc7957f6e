/*
 * The Model fetches medals with a token and returns a MyMedalBean. The View takes three MedalBean
 * lists through three separate methods, with their parameters named stoneData, tabletData and
 * burnishData.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.main.MyMedalBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 我的奖牌
 */
public interface MineMedalContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<MyMedalBean>> getMyMedal(String token);
    }

    interface View extends IView {
        void showMedalsOne(List<MyMedalBean.MedalBean> stoneData);
        void showMedalsTwo(List<MyMedalBean.MedalBean> tabletData);
        void showMedalsThree(List<MyMedalBean.MedalBean> burnishData);
    }

}
