/*
 * Draws one ConvenientBanner page for a BookType.BannerItem by loading its image URL, without
 * rounding, into the page's ImageView. initView finds the ImageView; updateUI fills it.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.BookType;
import com.galsatra.baselibs.glide.GlideUtils;

public class BookTypeBannerAdapter extends Holder<BookType.BannerItem> {

    private ImageView imageView;

    /**
     * No context is stored; loads use the ImageView's own context.
     */
    public BookTypeBannerAdapter(View itemView) {
        super(itemView);
    }


    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    public void updateUI(BookType.BannerItem data) {
        // Items with a null or empty image URL are skipped and leave the previous image in place.
        if (!TextUtils.isEmpty(data.getImg())) {
            GlideUtils.loadImage(imageView.getContext(), imageView, data.getImg(), R.drawable.ic_placeholder_banner);
        }
    }
}
