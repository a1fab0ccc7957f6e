/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorvefen.jiaoyu.audio.util.permission.rom;

public class OppoUtils {

}
