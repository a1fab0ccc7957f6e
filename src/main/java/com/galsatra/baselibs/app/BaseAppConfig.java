package com.galsatra.baselibs.app;

/**
 * 应用配置基类，AppConfig在其上声明各项全局设置。
 */
public class BaseAppConfig {
}
