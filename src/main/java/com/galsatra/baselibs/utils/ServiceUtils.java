/*
 * Declares a class with no static members whose private constructor always throws, so it can't be
 * instantiated.
 */
package com.galsatra.baselibs.utils;

public class ServiceUtils {

    private ServiceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
