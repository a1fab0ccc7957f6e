/*
 * Encodes text as a QR code with zxing and paints it into an ARGB_8888 bitmap, with dark modules
 * in the given color on white. The two three-argument methods are identical black-on-white
 * shortcuts.
 */
package com.galsatra.baselibs.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片（zxing）
 */
public class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * 黑色二维码，白色背景
     */
    public static Bitmap createQRCode(String content, int width, int height) {
        return createQRCode(content, width, height, Color.BLACK);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCode(content, width, height, Color.BLACK);
    }

    /**
     * @param color 二维码颜色，背景为白色
     * @return 内容为空、尺寸不大于0或编码失败时为null
     */
    public static Bitmap createQRCode(String content, int width, int height, int color) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded. MARGIN 1 keeps a one-module quiet
        // zone instead of zxing's wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // BitMatrix is indexed by (x, y) while the array is row-major, so the module
                    // at x=3, y=2 in a 100-wide image lands at index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Returns null instead of throwing, so callers must check the result.
            return null;
        }
    }
}
