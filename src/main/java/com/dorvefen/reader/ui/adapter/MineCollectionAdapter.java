/*
 * Each row is bound through convert, which hands the holder and RowsBean to bindCollection. The
 * head image goes through loadCircleImage with the default login icon as placeholder, and the
 * creation time is shown as a dotted date.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MineCollectionEntity;
import com.dorvefen.reader.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

//我的收藏列表适配器，显示头像、名字和收藏时间。
public class MineCollectionAdapter extends BaseQuickAdapter<MineCollectionEntity.RowsBean, BaseViewHolder> {
    public MineCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MineCollectionEntity.RowsBean item) {
        bindCollection(helper,item);
    }

    public void bindCollection(BaseViewHolder helper, MineCollectionEntity.RowsBean item) {
        //绑定收藏列表
        ImageView imageView = helper.getView(R.id.imv_collection_head);
        // The tag is set to this URL first, so the check passes for any non-null URL; a null URL
        // loads nothing and leaves the recycled image in place.
        imageView.setTag(R.id.imv_collection_head, item.getImg());
        if (imageView.getTag(R.id.imv_collection_head) != null && imageView.getTag(R.id.imv_collection_head).equals(item.getImg())) {
            GlideUtils.loadCircleImage(mContext, helper.getView(R.id.imv_collection_head), item.getImg(), R.drawable.icon_login_default);
        }
        helper.setText(R.id.imv_collection_name, item.getName());
        // createtime is seconds as text, so "60" becomes 60000 ms; null or non-numeric text throws
        // NumberFormatException.
        helper.setText(R.id.imv_collection_time,
                TimeUtils.formatDotDateFromMillis(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
