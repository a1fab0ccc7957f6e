/*
 * Declares an empty public interface with no methods.
 */
package com.dorvefen.jiaoyu.call;

public interface OnSavePicListener {

}
