/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.dorvefen.jiaoyu.audio.util;

public class RomUtil {

}
