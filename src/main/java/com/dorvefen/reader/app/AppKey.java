/*
 * Declares an empty AppKey class with no members.
 */
package com.dorvefen.reader.app;

public class AppKey {
}
