/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvefen.reader.js;

public class JsResult {

}
