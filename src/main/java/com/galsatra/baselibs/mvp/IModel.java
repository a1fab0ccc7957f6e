package com.galsatra.baselibs.mvp;

/**
 * Model接口。
 * MVP模式中的Model，用来获取数据并传送到Presenter。
 */
public interface IModel {
}
