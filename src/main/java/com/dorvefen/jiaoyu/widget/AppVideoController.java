/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.dorvefen.jiaoyu.widget;

public class AppVideoController {
}
