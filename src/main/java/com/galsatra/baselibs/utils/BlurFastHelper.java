/*
 * Box-blurs a bitmap in two passes over an int pixel array. Each row is first averaged into a temp
 * array, then each column of temp is averaged back into the pixel array, which is written to the
 * bitmap. blurLine serves both passes by stepping 1 for rows or the width for columns.
 */
package com.galsatra.baselibs.utils;

import android.graphics.Bitmap;

/**
 * 快速模糊：水平、竖直各做一遍radius半径的均值模糊。
 */
public class BlurFastHelper {

    private BlurFastHelper() {
    }

    /**
     * @param sentBitmap       原图
     * @param radius           模糊半径，小于1时不模糊
     * @param canReuseInBitmap true时直接在原图上修改（原图需可修改），否则在副本上
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            // The result is still a copy when radius < 1, so the caller gets a new bitmap unless
            // the original was reused.
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // 水平方向
        for (int y = 0; y < h; y++) {
            blurLine(pixels, temp, y * w, 1, w, radius);
        }
        // 竖直方向
        for (int x = 0; x < w; x++) {
            blurLine(temp, pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对一行（或一列）像素做滑动窗口均值，窗口超出边缘的部分取边缘像素
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int length, int radius) {
        int window = radius * 2 + 1;
        long sa = 0, sr = 0, sg = 0, sb = 0;
        for (int i = -radius; i <= radius; i++) {
            // Seeds the window for the first pixel. With radius 2 it sums p0, p0, p0, p1 and p2,
            // because clamp maps -2 and -1 to 0.
            int p = in[start + clamp(i, length) * step];
            sa += (p >>> 24) & 0xff;
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }
        for (int i = 0; i < length; i++) {
            out[start + i * step] = ((int) (sa / window) << 24) | ((int) (sr / window) << 16)
                    | ((int) (sg / window) << 8) | (int) (sb / window);
            // Slides the window one step. For i = 0 and radius 2 it adds p3 and drops p0, giving
            // the window for i = 1.
            int add = in[start + clamp(i + radius + 1, length) * step];
            int remove = in[start + clamp(i - radius, length) * step];
            sa += ((add >>> 24) & 0xff) - ((remove >>> 24) & 0xff);
            sr += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
            sg += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
            sb += (add & 0xff) - (remove & 0xff);
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
