/*
 * Holds only a private static tag equal to the class's simple name.
 */
package com.dorvefen.jiaoyu.audio.util.permission;

public class FloatWindowPermissionUtil {

    private static String TAG = FloatWindowPermissionUtil.class.getSimpleName();

}
