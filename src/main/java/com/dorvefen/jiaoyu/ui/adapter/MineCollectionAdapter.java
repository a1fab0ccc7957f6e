/*
 * Binds the user's collection rows: an image, the name, and a dotted creation date built from a
 * timestamp in seconds.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MineCollectionEntity;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

public class MineCollectionAdapter extends BaseQuickAdapter<MineCollectionEntity.RowsBean, BaseViewHolder> {

    public MineCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MineCollectionEntity.RowsBean item) {
        ImageView ivCoverPic = helper.getView(R.id.imv_collection_head);
        // Falls back to share_img when img is null or empty; if both are empty, the empty value
        // still goes to the loader with icon_login_default as the placeholder.
        String imgUrl = TextUtils.isEmpty(item.getImg()) ? item.getShare_img() : item.getImg();
        GlideUtils.loadImage(mContext, ivCoverPic, imgUrl, R.drawable.icon_login_default);
        helper.setText(R.id.imv_collection_name, item.getName());
        // Multiplying seconds by 1000 gives milliseconds; null or non-numeric text makes
        // Long.parseLong throw.
        helper.setText(R.id.imv_collection_time, TimeUtils.formatDotDate(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
