/*
 * Fills each message row with a round portrait, the sender's nickname, the message content and its
 * date. The portrait goes through loadCircleImage with a default head image as placeholder.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MessageListBean;
import com.dorvefen.reader.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

public class OnlineServiceAdapter extends BaseQuickAdapter<MessageListBean.RowsBean, BaseViewHolder> {
    public OnlineServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageListBean.RowsBean item) {
        bindService(helper,item);
    }

    public void bindService(BaseViewHolder helper, MessageListBean.RowsBean item) {
        //绑定消息列表
        ImageView imageView = helper.getView(R.id.imv_serviceicon);
        // The tag holds the URL just set, so only a null portrait URL skips the load and leaves
        // the recycled image.
        imageView.setTag(R.id.imv_serviceicon, item.getPortrait());
        if (imageView.getTag(R.id.imv_serviceicon) != null && imageView.getTag(R.id.imv_serviceicon).equals(item.getPortrait())) {
            GlideUtils.loadCircleImage(mContext, helper.getView(R.id.imv_serviceicon), item.getPortrait(), R.drawable.head_default);
        }
        helper.setText(R.id.tv_serviceName,item.getNickname());
        helper.setText(R.id.tv_serviceContent,item.getContent());
        // createtime is seconds as text, so "60" becomes 60000 ms; null or non-numeric text throws
        // NumberFormatException.
        helper.setText(R.id.tv_servicetime,
                TimeUtils.formatDotDateFromMillis(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
