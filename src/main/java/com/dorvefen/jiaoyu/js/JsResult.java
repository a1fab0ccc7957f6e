/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorvefen.jiaoyu.js;

public class JsResult {
}
