/*
 * Binds one banner image per page of a ConvenientBanner: initView looks up the ImageView once and
 * updateUI loads each BannerBean's image URL into it with rounded corners, so initView has to run
 * before updateUI.
 */
package com.dorvefen.reader.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.BannerBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * ConvenientBanner 轮播图的图片条目
 */
public class BookBannerAdapter extends Holder<BannerBean> {
    /**
     * Hot-patch hook checked by PatchProxy at the top of each method; when a patch handles the
     * call, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView imageView;

    public BookBannerAdapter(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 1618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

    @Override
    public void updateUI(BannerBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1619, new Class[]{BannerBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(data.getImg())) {
            GlideUtils.loadRoundedImage(imageView.getContext(), imageView, data.getImg(), R.drawable.ic_placeholder_banner, 8);
        }
    }
}
