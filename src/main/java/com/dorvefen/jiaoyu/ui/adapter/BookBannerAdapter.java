/*
 * Draws one ConvenientBanner page for a BannerBean by loading its image URL with rounded corners
 * into the page's ImageView. initView must run before updateUI, since updateUI uses the view it
 * looks up.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * @description 课程轮播页
 */
public class BookBannerAdapter extends Holder<BannerBean> {

    private ImageView imageView;
    /**
     * Context given at construction; Glide loads are made with it rather than with the view's own
     * context.
     */
    private Context context;

    public BookBannerAdapter(Context ctx, View itemView) {
        super(itemView);
        this.context = ctx;
    }


    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    public void updateUI(BannerBean data) {
        // With a null or empty URL nothing is loaded, and the ImageView keeps whatever it already
        // showed.
        if (!TextUtils.isEmpty(data.getImg())) {
            imageView.getContext();
            // The banner placeholder shows while loading, and 8 is passed as the corner-rounding
            // argument.
            GlideUtils.loadRoundedImage(context, imageView, data.getImg(), R.drawable.ic_placeholder_banner, 8);
        }
    }
}
