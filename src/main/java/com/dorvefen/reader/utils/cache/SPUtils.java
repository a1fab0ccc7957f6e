/*
 * Resolves SharedPreferences.Editor.apply by reflection once, when the nested holder class is
 * first initialised. applyMethod stays null if the lookup throws NoSuchMethodException.
 */
package com.dorvefen.reader.utils.cache;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class SPUtils {
    private static class SharedPreferencesCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }
}
