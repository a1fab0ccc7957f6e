package com.galsatra.baselibs.mvp;

/**
 * 一般的MVP模式都会定义一个IView，实现类一般都是Activity/Fragment或内部类。
 * 其功能一般用来被Presenter调用来更新UI。
 * MVP模式中的View，专用于更新UI，可实现显示Loading，显示Message等功能。
 */
public interface IView {

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 隐藏正在加载
     */
    void hideLoading();

    /**
     * 支持message提示
     */
    void showMessage(String message);

    /**
     * 显示错误信息
     */
    void showError(String message);

}
