/*
 * Supplies the Matisse picker with an image engine backed by Glide. Thumbnails, GIF ones included,
 * are decoded as bitmaps and center-cropped into a resize by resize square with the given
 * placeholder, so a GIF thumbnail shows a still frame. Full images are fit-centered within resizeX
 * by resizeY at high priority, and GIFs go through asGif so they animate. Each request starts from
 * Glide.with(context), which ties it to that context's lifecycle.
 */
package com.dorvefen.jiaoyu.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.matisse.engine.ImageEngine

/**
 * 使用Glide  加载图片
 */
class Glide4Engine: ImageEngine {


    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
            .into(imageView)
    }

    /**
     * Nothing to prepare, since every load call builds its own Glide request.
     */
    override fun init(context: Context) {   }

    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context).load(uri)
            .apply(
                RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()
            )
            .into(imageView)
    }

    override fun loadGifThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
            .into(imageView)
    }

    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .asGif()
            .load(uri)
            .apply(
                RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter()
            )
            .into(imageView)
    }
}
