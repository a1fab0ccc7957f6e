/*
 * Holds only a private static logTag set to this class's simple name.
 */
package com.dorvefen.reader.audio.util.permission;

public class FloatWindowPermissionUtil {

    private static String logTag = FloatWindowPermissionUtil.class.getSimpleName();
}
