/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.dorvefen.reader.audio.util.permission.rom;

public class HuaweiUtils {}
