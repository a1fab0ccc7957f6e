/*
 * Center-crops a bitmap and redraws it with circular corners whose radius is given in
 * density-independent units and converted to pixels. The result goes into an ARGB_8888 bitmap from
 * Glide's pool, or a new one when the pool has none. The disk cache key is the class name joined
 * with the pixel radius.
 */
package com.galsatra.baselibs.glide.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 为图片加圆角
 */
public class RoundTransformation extends BitmapTransformation {
    /**
     * 圆角的大小
     */
    private float radius = 0f;

    /**
     * 构造函数
     * @param roundingRadius 圆角的大小
     */
    public RoundTransformation(Context context, final int roundingRadius) {
        // The radius is multiplied by the system display density, so 8 on a screen with density
        // 2.0 becomes 16 pixels.
        super();
        //获取屏幕密度，解决圆角大小，适配不同分辨率的手机
        this.radius = roundingRadius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's centerCrop scales and crops to outWidth by outHeight; the corners are drawn on
        // that result.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    /**
     * 圆角处理
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {

        // Null input passes straight through, so no output bitmap is taken or allocated.
        if (bitmap == null) {
            return null;
        }

        // Same size as the cropped bitmap; ARGB_8888 keeps the alpha needed around the corners.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());

        // Pixels outside the rounded rectangle receive nothing from the shader.
        canvas.drawRoundRect(rectF, radius, radius, paint);


        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Because the key holds the pixel radius, the same argument gives different keys on
        // screens of different density, for example the class name followed by "16.0" at density
        // 2.0.
        messageDigest.update(("com.galsatra.baselibs.glide.transform.RoundTransformation" + radius).getBytes(CHARSET));
    }
}
