/*
 * Thin wrappers over a Context's resources for strings, colours and dimensions, plus an asset
 * reader. readAssetAsString copies a whole asset into memory in 1024-byte chunks and returns it as
 * a string. When the asset can't be opened or read, it prints the exception and returns null.
 * getJsonFromAssets passes straight through to it.
 */
package com.galsatra.baselibs.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("Recycle")
public class ValuesUtil {

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    public static float getDimension(Context context,int id) {
        // Returns a pixel value scaled by the display metrics, as a float with no rounding.
        return context.getResources().getDimension(id);
    }

    public static String readAssetAsString(Context context, String fileName) {
        String result = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int length = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // read returns -1 at end of stream, and each chunk of up to 1024 bytes is copied as it
            // arrives.
            while ((length = is.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            is.close();
            baos.close();
            // Decodes the bytes with the default charset, which is UTF-8 on Android.
            result = new String(baos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    // Closes again in case an exception skipped the close above; closing a stream
                    // that is already closed has no effect.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    public static String getJsonFromAssets(Context context, String fileName) {
        return readAssetAsString(context, fileName);
    }
}
