package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.mvp.contract.LearnCurriContract;
import com.dorvefen.jiaoyu.mvp.model.LearnCurriModel;
import com.galsatra.baselibs.mvp.BasePresenter;

/**
 * Presenter for the curriculum page; its request observer follows.
 */
public class LearnCurriPresenter extends BasePresenter<LearnCurriContract.Model, LearnCurriContract.View> {
    @Override
    protected LearnCurriContract.Model createModel() {
        return new LearnCurriModel();
    }


}
