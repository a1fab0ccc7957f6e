/*
 * Static helpers that start Glide requests bound to the given Context and load a URL into an
 * ImageView. Many public names only forward to loadImage, loadCoverImage or loadAvatar with the
 * same arguments. The requests differ in the options they apply: placeholder, centerCrop,
 * circleCrop, RoundTransformation or CornerTransformation. CornerTransformation and roundBitmap
 * share drawRound. drawRound paints a bitmap through a BitmapShader into a rounded rectangle, then
 * squares the chosen corners again.
 */
package com.galsatra.baselibs.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galsatra.baselibs.glide.transform.RoundTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 图片加载（Glide）。placeholder同时用作加载失败时的图片。
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 加载完成后拿到位图
     */
    public interface OnBitmapCompleteListener {
        void onComplete(Bitmap bitmap);
    }

    private static RequestOptions placeholder(int placeholder) {
        // Each call builds new RequestOptions; the methods below add centerCrop, circleCrop or a
        // transform on top of this base.
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // No transformation is set, so Glide's default for the ImageView's scale type applies.
        Glide.with(context).load(url).apply(placeholder(placeholder)).into(imageView);
    }

    /**
     * @param radius 圆角（dp），先按centerCrop裁剪
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, int radius) {
        Glide.with(context).load(url)
                .apply(placeholder(placeholder).transform(new RoundTransformation(context, radius)))
                .into(imageView);
    }

    /**
     * 加载为位图（centerCrop后按radius像素画圆角，square*为true的角保持直角），显示并回调位图
     */
    public static void loadImage(Context context, ImageView imageView, String url, int radius,
                                 boolean squareLeftTop, boolean squareRightTop,
                                 boolean squareLeftBottom, boolean squareRightBottom,
                                 final OnBitmapCompleteListener listener) {
        // asBitmap makes the resource a Bitmap, so the target can hand the rounded result to the
        // listener; this form sets no placeholder.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().transform(new CornerTransformation(radius,
                        squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom)))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is shown first and passed to listener afterwards; a failed
                        // load reaches only BitmapImageViewTarget's own handling, so listener is
                        // not called.
                        super.onResourceReady(resource, transition);
                        if (listener != null) {
                            listener.onComplete(resource);
                        }
                    }
                });
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        // loadImageWithPlaceholder, displayImage and loadIconImage differ only in name from the
        // placeholder form of loadImage.
        loadImage(context, imageView, url, placeholder);
    }

    public static void displayImage(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void loadIconImage(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    /**
     * centerCrop裁剪填满
     */
    public static void loadCoverImage(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder).centerCrop()).into(imageView);
    }

    public static void loadGridImage(Context context, ImageView imageView, String url, int placeholder) {
        // loadGridImage and loadDesImage forward unchanged to loadCoverImage.
        loadCoverImage(context, imageView, url, placeholder);
    }

    public static void loadDesImage(Context context, ImageView imageView, String url, int placeholder) {
        loadCoverImage(context, imageView, url, placeholder);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(Context context, ImageView imageView, String url, int placeholder) {
        // circleCrop crops to the largest centred circle and leaves the rest transparent.
        Glide.with(context).load(url).apply(placeholder(placeholder).circleCrop()).into(imageView);
    }

    public static void loadHeadImage(Context context, ImageView imageView, String url, int placeholder) {
        loadAvatar(context, imageView, url, placeholder);
    }

    /**
     * @param radius 圆角（dp）
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int placeholder, int radius) {
        // loadRoundImage with a placeholder and loadRoundedImage both forward to the
        // RoundTransformation form of loadImage.
        loadImage(context, imageView, url, placeholder, radius);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url, int placeholder, int radius) {
        loadImage(context, imageView, url, placeholder, radius);
    }

    /**
     * centerCrop后按radius像素画圆角，square*为true的角保持直角
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int radius,
                                      boolean squareLeftTop, boolean squareRightTop,
                                      boolean squareLeftBottom, boolean squareRightBottom) {
        // Uses the same CornerTransformation as the bitmap form of loadImage, but loads a drawable
        // straight into the view with no listener or placeholder.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CornerTransformation(radius,
                        squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom)))
                .into(imageView);
    }

    /**
     * @param gray true时以灰度显示
     */
    public static void loadGrayImage(Context context, ImageView imageView, String url, boolean gray) {
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour into its grey value, while the image itself loads
            // normally.
            matrix.setSaturation(0);
            // The filter stays on the ImageView after this call, so reusing the view with gray
            // false must clear it, which the else branch does.
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            imageView.clearColorFilter();
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 按radius像素画圆角，square*为true的角保持直角；返回新位图
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius,
                                     boolean squareLeftTop, boolean squareRightTop,
                                     boolean squareLeftBottom, boolean squareRightBottom) {
        // The result matches the source size, and ARGB_8888 keeps the cut-off corners transparent;
        // the source bitmap is only read.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawRound(bitmap, result, radius, squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom);
        return result;
    }

    private static void drawRound(Bitmap source, Bitmap target, int radius,
                                  boolean squareLeftTop, boolean squareRightTop,
                                  boolean squareLeftBottom, boolean squareRightBottom) {
        int w = source.getWidth();
        int h = source.getHeight();
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is not scaled, so each source pixel lands at the same coordinates in target;
        // both callers pass a target of the source's size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // 直角的角用原图补上
        if (squareLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareRightTop) {
            // Each square corner refills a radius by radius block from the same shader; with w
            // 200, h 100 and radius 16, squareRightTop covers x 184 to 200 and y 0 to 16.
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if (squareLeftBottom) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if (squareRightBottom) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
    }

    /**
     * centerCrop后按角画圆角
     */
    private static class CornerTransformation extends BitmapTransformation {
        /**
         * The fully qualified nested class name; it prefixes the disk-cache key and seeds
         * hashCode.
         */
        private static final String ID = CornerTransformation.class.getName();
        private final int radius;
        private final boolean squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom;

        CornerTransformation(int radius, boolean squareLeftTop, boolean squareRightTop,
                             boolean squareLeftBottom, boolean squareRightBottom) {
            this.radius = radius;
            this.squareLeftTop = squareLeftTop;
            this.squareRightTop = squareRightTop;
            this.squareLeftBottom = squareLeftBottom;
            this.squareRightBottom = squareRightBottom;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Crops to outWidth by outHeight first, so the corners are rounded at the size that is
            // shown.
            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            // Glide's BitmapPool.get returns a bitmap of this size with only transparent pixels,
            // which the corners outside the rounded rectangle rely on.
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawRound(bitmap, result, radius, squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom);
            return result;
        }

        private int flags() {
            // Packs the four corners into one bit each; squareLeftTop with squareRightBottom gives
            // 1 | 8 = 9.
            return (squareLeftTop ? 1 : 0) | (squareRightTop ? 2 : 0) | (squareLeftBottom ? 4 : 0) | (squareRightBottom ? 8 : 0);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Key.CHARSET));
            // Writes 8 bytes, radius then flags, so transformations that differ in either value
            // get different disk-cache entries.
            messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(flags()).array());
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CornerTransformation)) {
                return false;
            }
            CornerTransformation other = (CornerTransformation) o;
            // Compares the same two values that the cache key and hashCode use, so Glide's
            // memory-cache keys agree with its disk-cache keys.
            return radius == other.radius && flags() == other.flags();
        }

        @Override
        public int hashCode() {
            // flags stays below 16, so radius * 16 keeps it apart from the radius: radius 10 with
            // flags 9 adds 160 + 9 = 169.
            return ID.hashCode() * 31 + radius * 16 + flags();
        }
    }
}
