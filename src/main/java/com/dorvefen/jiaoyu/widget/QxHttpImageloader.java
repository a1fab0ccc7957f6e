/*
 * Html.ImageGetter that loads images for HTML shown in a TextView. getDrawable returns an empty
 * placeholder at once and starts an AsyncTask that downloads the image off the main thread,
 * resolving the source against baseUri when one is set. The stream is either decoded directly or
 * re-encoded as JPEG at qualityImage and decoded again, then scaled to the container width (always
 * on the compressed path, only with matchParentWidth otherwise). Back on the main thread, the
 * result is put inside the placeholder and the TextView's text is set again so the layout makes
 * room for it. The task holds weak references to the placeholder, loader, view and resources, and
 * checks each before use.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URL;

public class QxHttpImageloader implements Html.ImageGetter{

    /**
     * Package-private settings read by the task. Without baseUri, sources are used as given, and
     * textView is both the width reference and the view redrawn.
     */
    URI baseUri;
    TextView textView;
    boolean matchParentWidth;
    private boolean compressImage;
    private int qualityImage;


    @Override
    public Drawable getDrawable(String source) {

        UrlDrawable urlDrawable = new UrlDrawable();

        // get the actual source
        ImageGetterAsyncTask asyncTask =
                new ImageGetterAsyncTask( urlDrawable, this, textView, matchParentWidth,compressImage,qualityImage);

        // Each getDrawable call starts its own task for its own placeholder.
        asyncTask.execute(source);

        // return reference to URLDrawable which will asynchronously load the image specified in the src tag
        return urlDrawable;
    }


    /**
     * Until loading finishes, the placeholder has empty bounds and draws nothing, so the text is
     * first laid out with no room for the image.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }


    private static class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        private final WeakReference<UrlDrawable> drawableRef;
        private final WeakReference<QxHttpImageloader> imageGetterRef;
        private final WeakReference<View> containerRef;
        private final WeakReference<Resources> resourcesRef;
        private boolean matchParentWidth;
        private String source;
        private float scale;
        private boolean compressImage=false;
        private int qualityImage=50;

        public ImageGetterAsyncTask(UrlDrawable d, QxHttpImageloader imageGetter, View container, boolean matchParentWidth, boolean compressImage, int qualityImage) {
            super();
            this.drawableRef = new WeakReference<>(d);
            this.imageGetterRef = new WeakReference<>(imageGetter);
            this.containerRef = new WeakReference<>(container);
            // container is dereferenced here, so it must not be null when the task is created.
            this.resourcesRef = new WeakReference<Resources>(container.getResources());
            this.matchParentWidth = matchParentWidth;
            this.compressImage = compressImage;
            this.qualityImage = qualityImage;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // Stored so the warning in onPostExecute can name the failed source.
            source = params[0];
            if (resourcesRef.get() != null) {
                if (compressImage){
                    return decodeCompressed(resourcesRef.get(),source);
                }else{
                    return decodeDrawable(resourcesRef.get(), source);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Drawable result) {
            // Any failure while opening or decoding ends here as null, with only a log warning.
            if (result == null) {
                Log.w("QxHttpImageloader", "Drawable result is null! (source: " + source + ")");
                return;
            }

            UrlDrawable urlDrawable = drawableRef.get();
            if (urlDrawable == null) {
                return;
            }
            // change the reference of the current drawable to the result
            // from the HTTP call
            urlDrawable.setBounds(0, 0, (int)(result.getIntrinsicWidth() * scale), (int)(result.getIntrinsicHeight() * scale));
            urlDrawable.drawable = result;

            QxHttpImageloader imageGetter = imageGetterRef.get();
            if (imageGetter == null) {
                return;
            }
            // redraw the image by invalidating the container
            imageGetter.textView.invalidate();
            // re-set text to fix images overlapping text
            imageGetter.textView.setText(imageGetter.textView.getText());
        }
        /**
         * Download the drawable from URL
         *
         * @param urlString URL of the image
         * @return Drawable object
         */
        public Drawable decodeDrawable(Resources res,String urlString) {
            try {
                InputStream is = openStream(urlString);
                Drawable drawable = new BitmapDrawable(res, is);
                scale = scaleForDrawable(drawable);
                // Without matchParentWidth the scale is 1, so the drawable keeps its intrinsic
                // size.
                drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * scale), (int)(drawable.getIntrinsicHeight() * scale));
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 策略：
         *      1、复制一份Bitmap 【根据控件的宽来缩放】
         *      2、通过ByteArrayOutputStream对象存储压缩后的bitmap内容
         *      3、通过BitmapFactory对象创建需要的压缩的bitmap
         * @param urlString URL of the image
         * @return Drawable object
         */
        public Drawable decodeCompressed(Resources res,String urlString) {
            try {
                InputStream is = openStream(urlString);
                BitmapDrawable bd = new BitmapDrawable(res, is);

                //先将零时bitmap 压缩进ByteArrayOutputStream，在定义成变量，方便下面的创建bitmap压缩：
                Bitmap cpBitmap = bd.getBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encoding at qualityImage (0–100 for JPEG) loses quality but not dimensions.
                // The source bitmap is recycled because only its bytes are still needed.
                cpBitmap.compress(Bitmap.CompressFormat.JPEG, qualityImage, baos);
                cpBitmap.recycle();
                is.close();

                //décode
                ByteArrayInputStream isCp = new ByteArrayInputStream(baos.toByteArray());
                Bitmap bitmap = BitmapFactory.decodeStream(isCp);
                baos.close();

                // This path always scales to the container width, whatever matchParentWidth says.
                scale = scaleForBitmap(bitmap);

                Drawable drawable = new BitmapDrawable(res, bitmap);

                drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * scale), (int)(drawable.getIntrinsicHeight() * scale));
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }

        /*
        * 根据控件的宽度来获得缩放比例
        * */
        private float scaleForBitmap(Bitmap bitmap){
            final View container = containerRef.get();
            // If the container has been collected, the bitmap keeps its own size.
            if (container == null) return 1;

            final float maxWidth = container.getWidth();
            final float originalDrawableWidth = bitmap.getWidth();
            // A container that is not laid out yet has width 0, which gives scale 0 and zero-size
            // bounds.
            return maxWidth / originalDrawableWidth;
        }

        /*
         * 根据控件的宽度来获得缩放比例
         * */
        private float scaleForDrawable(Drawable drawable){
            final View container = containerRef.get();
            // For example, a 720-wide container and a 360-wide image give 2.0.
            if (matchParentWidth && container != null) {
                final float maxWidth = container.getWidth();
                final float originalDrawableWidth = drawable.getIntrinsicWidth();
                return maxWidth / originalDrawableWidth;
            } else {
                return 1;
            }
        }

        /*
        * 获得网络图片流
        * */
        private InputStream openStream(String urlString) throws IOException {
            final QxHttpImageloader imageGetter = imageGetterRef.get();
            // If the loader has been collected, no stream is opened and null is returned.
            if (imageGetter == null) return null;

            URL url;
            if (imageGetter.baseUri != null) {
                // A relative source such as img/c.png is resolved against the directory of
                // baseUri; an absolute source is used unchanged.
                url = imageGetter.baseUri.resolve(urlString).toURL();
            } else {
                url = URI.create(urlString).toURL();
            }
            return (InputStream) url.getContent();
        }
    }
}
