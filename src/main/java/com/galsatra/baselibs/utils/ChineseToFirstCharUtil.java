/*
 * Declares an empty class with no fields or methods.
 */
package com.galsatra.baselibs.utils;

public class ChineseToFirstCharUtil {
}
