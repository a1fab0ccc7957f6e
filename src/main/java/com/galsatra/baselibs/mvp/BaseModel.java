package com.galsatra.baselibs.mvp;

/**
 * Model基类。
 * MVP模式中的Model，用来获取数据并传送到Presenter。
 */
public class BaseModel implements IModel {
}
