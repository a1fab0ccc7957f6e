package com.galsatra.baselibs.mvp;

/**
 * MVP模式中的Presenter接口
 */
public interface IPresenter<V extends IView> {

}
