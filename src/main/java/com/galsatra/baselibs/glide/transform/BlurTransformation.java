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
     * Cached bytes of the class name, which with the radius makes the disk cache key.
     */
    private static final byte[] classNameBytes = className.getBytes(Key.CHARSET);
    /**
     * 0 with the no-argument constructor, which leaves the image unblurred.
     */
    private int radius;

    public BlurTransformation() {
        super();
    }

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Instances with the same radius map to the same cached result.
        messageDigest.update(classNameBytes);
        messageDigest.update(String.valueOf(radius).getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        return BlurFastHelper.blur(toTransform,radius, true);
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius compare equal, which matches the cache key and hashCode.
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * className.hashCode() + radius;
    }
}
