/*
 * Center-crops a bitmap to the target size, then redraws it with rounded corners into an ARGB_8888
 * bitmap taken from Glide's pool or newly allocated. A nonzero radius gives circular corners;
 * otherwise radiusX and radiusY give elliptical ones. The disk cache key, equals and hashCode are
 * all built from the class and the three radii, so transforms with equal radii share cached
 * results.
 */
package com.galsatra.baselibs.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 图片圆角（先按centerCrop裁剪再画圆角）
 */
public class GlideRoundTransform extends CenterCrop {
    private float radiusX; // x 圆角半径
    private float radiusY; // y 圆角半径
    /**
     * Stays 0 with the two-argument constructor, so radiusX and radiusY take effect; with the
     * one-argument constructor those two stay 0 and are ignored.
     */
    private float radius ; //radius 圆角半径，不为0时优先使用

    public GlideRoundTransform(float radius) {
        this.radius = radius;
    }

    public GlideRoundTransform(float radiusX, float radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The CenterCrop parent scales and crops to outWidth by outHeight before the corners are
        // drawn.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, which the corners outside the rounded rectangle need.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped source pixels inside whatever shape is drawn next, so only
        // the rounded rectangle receives them.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());

        // For example, GlideRoundTransform(8f) draws 8 by 8 corners, GlideRoundTransform(8f, 4f)
        // draws corners 8 wide and 4 tall, and GlideRoundTransform(0f) draws square corners.
        if (radius!=0){
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }else {
            canvas.drawRoundRect(rectF, this.radiusX, this.radiusY, paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius + radiusX + radiusY).getBytes(CHARSET));
    }

    // The radii tell transforms apart in the memory cache too, as they do in the disk cache key.
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).radiusX == radiusX && ((GlideRoundTransform) o).radiusY == radiusY;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the cache key, so objects equal by the radii also hash
        // equally.
        return (getClass().getName() + radius + radiusX + radiusY).hashCode();
    }
}
