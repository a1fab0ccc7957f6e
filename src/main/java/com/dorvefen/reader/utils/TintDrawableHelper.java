/*
 * Tints a drawable by wrapping it with DrawableCompat, mutating the wrapper and then setting the
 * tint color on it, and returns the wrapper rather than the original.
 */
package com.dorvefen.reader.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintDrawableHelper {
    /**
     * 染色
     */
    public static Drawable tintDrawable(@NonNull Drawable drawable, int tint) {
        Drawable wrappedDrawable = mutableWrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, tint);
        return wrappedDrawable;
    }

    /**
     * 包装
     */
    @NonNull
    private static Drawable mutableWrap(@NonNull Drawable drawable) {
        // mutate() gives the wrapper its own state, so the tint does not spread to other drawables
        // sharing constant state from the same resource.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable).mutate();
        return wrapDrawable;
    }
}
