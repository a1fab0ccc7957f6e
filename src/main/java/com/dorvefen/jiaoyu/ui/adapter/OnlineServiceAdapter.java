/*
 * Binds online service message rows: the sender's portrait with head_default as the placeholder,
 * the nickname, the content, and a dotted creation date built from a timestamp in seconds.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MessageListBean;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

public class OnlineServiceAdapter extends BaseQuickAdapter<MessageListBean.RowsBean, BaseViewHolder> {
    public OnlineServiceAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.RowsBean item) {
        ImageView ivCoverPic = (ImageView) helper.getView(R.id.imv_serviceicon);

        // The portrait URL is tagged on the view just before the check, so the load runs whenever
        // getPortrait() is non-null.
        ivCoverPic.setTag(R.id.imv_serviceicon, item.getPortrait());

        if (ivCoverPic.getTag(R.id.imv_serviceicon) != null && ivCoverPic.getTag(R.id.imv_serviceicon).equals(item.getPortrait())) {
            GlideUtils.loadImage(mContext, helper.getView(R.id.imv_serviceicon), item.getPortrait(), R.drawable.head_default);
        }

        helper.setText(R.id.tv_serviceName, item.getNickname());
        helper.setText(R.id.tv_serviceContent, item.getContent());
        // createtime is seconds held as text and is multiplied by 1000 to get milliseconds;
        // Long.parseLong throws on null or non-numeric values.
        helper.setText(R.id.tv_servicetime, TimeUtils.formatDotDate(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
