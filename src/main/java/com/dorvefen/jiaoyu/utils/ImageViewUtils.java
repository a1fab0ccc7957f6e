/*
 * All three methods return a new ARGB_8888 bitmap sized to the view's current width and height,
 * with the view drawn into it through a Canvas.
 */
package com.dorvefen.jiaoyu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Captures a view as it is drawn on screen (its current size, background included) into a bitmap,
 * e.g. a share card or poster; the view must already be laid out.
 */
public class ImageViewUtils {

    public static Bitmap viewToBitmap(View view) {
        // createBitmap throws IllegalArgumentException when the width or height is 0, as it is
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(View view) {
        return viewToBitmap(view);
    }

    public static Bitmap getViewBitmap(View view) {
        return viewToBitmap(view);
    }
}
