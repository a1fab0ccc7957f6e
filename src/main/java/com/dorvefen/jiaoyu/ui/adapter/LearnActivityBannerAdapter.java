/*
 * Binds one activity banner entry of a carousel: initView finds the image view inside the item
 * layout, and updateUI loads each entry's image URL into it through a rounded-corner helper with a
 * banner placeholder.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 学习页活动轮播图条目
 */
public class LearnActivityBannerAdapter extends Holder<LearnIndex.AdBanner> {
    private ImageView bannerImage;
    private Context context;

    public LearnActivityBannerAdapter(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        bannerImage = itemView.findViewById(R.id.imageView);
    }

    @Override
    public void updateUI(LearnIndex.AdBanner data) {
        // An empty or null URL skips the load, so the view keeps whatever image it showed before.
        if (!TextUtils.isEmpty(data.getImg())) {
            GlideUtils.loadRoundImage(context, bannerImage, data.getImg(),R.drawable.ic_placeholder_banner, 5);
        }

    }
}
