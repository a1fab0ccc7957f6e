/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.dorvefen.jiaoyu.utils;

public class MiPictureHelper {
}
