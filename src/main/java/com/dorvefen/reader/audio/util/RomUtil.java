/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.dorvefen.reader.audio.util;

public class RomUtil {}
