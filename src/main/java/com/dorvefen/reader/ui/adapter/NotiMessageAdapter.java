/*
 * Fills each notification row with its title and content, and calls loadImage on the icon view
 * with the default login icon drawable.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MessageBean;
import com.galsatra.baselibs.glide.GlideUtils;

//消息通知列表适配器。
public class NotiMessageAdapter extends BaseQuickAdapter<MessageBean.ListsBean.RowsBean, BaseViewHolder> {
    public NotiMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageBean.ListsBean.RowsBean item) {
        bindMessage(helper,item);
    }

    public void bindMessage(BaseViewHolder helper, MessageBean.ListsBean.RowsBean item) {
        //绑定消息通知列表
        ImageView imageView = (ImageView) helper.getView(R.id.imv_serviceicon);
        // No per-item URL is passed, so the icon request is the same for every row.
        GlideUtils.loadImage(mContext, imageView, "", R.drawable.icon_login_default);
        helper.setText(R.id.tv_serviceName,item.getTitle());
        helper.setText(R.id.tv_serviceContent,item.getContent());
    }
}
