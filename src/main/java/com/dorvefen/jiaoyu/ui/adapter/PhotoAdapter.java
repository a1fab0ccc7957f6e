/*
 * Shows each URL string as a full-size photo loaded by Glide and reports long presses to an
 * optional listener. Each bind starts a bitmap load into the row's image view and attaches a
 * long-click handler. Every finished load also overwrites one bitmap field shared by all rows, so
 * getCurrentBitmap returns the bitmap from whichever row's load completed last.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.glide.GlideApp;

import io.reactivex.annotations.NonNull;

public class PhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Null until any row's load delivers a bitmap, then replaced by each later one, whatever its
     * position.
     */
    private Bitmap currentBitmap; // 用于保存当前显示的图片
    private OnPicLongClickListener longClickListener;

    public PhotoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper,item);
    }

    public void bindPhoto(BaseViewHolder helper, String item) {
        //绑定照片
        ImageView photoView = (ImageView) helper.getView(com.dorvefen.jiaoyu.R.id.photo_view);
        // If this check fails no load starts, but the long-click handler below is still attached.
        if(AppUtil.isContextValid(mContext)){
            GlideApp.with(mContext).asBitmap()
                    .load(item)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL)
                    .into(new BitmapImageViewTarget(photoView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                currentBitmap = resource;
                                photoView.setImageBitmap(resource);
                            }
                        }
                    });
        }
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener!= null) {
                    // The drawable is whatever the view holds at press time, so it may be null or
                    // an older image if this row's load is still pending.
                    longClickListener.onPicLongClick(helper.getAdapterPosition(),photoView.getDrawable());
                }
                // Returning true consumes the press even when no listener has been set.
                return true;
            }
        });
    }

    public void setOnPicLongClickListener(OnPicLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public interface OnPicLongClickListener {
        void onPicLongClick(int position,Drawable drawable);
    }
}
