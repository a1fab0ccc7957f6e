package com.galsatra.baselibs.glide.transform;

import android.graphics.Bitmap;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galsatra.baselibs.utils.BlurFastHelper;

import java.security.MessageDigest;

/**
 * 高斯模糊 Transformation
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String className = BlurTransformation.class.getName();
    /**
     * Cached bytes of the class name, the only input to the disk cache key.
     */
    private static final byte[] classNameBytes = className.getBytes(Key.CHARSET);
    /**
     * Never assigned, so the blur always runs with the int default of 0.
     */
    private int radius;

    public BlurTransformation() {
        super();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the class name goes into the key, so every instance maps to the same cached result.
        messageDigest.update(classNameBytes);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        return BlurFastHelper.blur(toTransform,radius, true);
    }

    @Override
    public boolean equals(Object o) {
        // All instances compare equal, which matches the shared cache key and the shared hashCode.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return className.hashCode();
    }
}
