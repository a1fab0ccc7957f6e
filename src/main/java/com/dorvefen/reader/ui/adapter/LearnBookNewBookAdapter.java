/*
 * Fills a new-book row with a rounded cover image, the type, tip and sub names, the title, the hot
 * count, and the creation date followed by "上新".
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.NearBooksBean;
import com.dorvefen.reader.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnBookNewBookAdapter extends BaseQuickAdapter<NearBooksBean, BaseViewHolder> {
    public LearnBookNewBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, NearBooksBean item) {
        bindNewBook(helper,item);
    }

    public void bindNewBook(BaseViewHolder helper, NearBooksBean item) {
        //绑定书列表
        ImageView imageView = helper.getView(R.id.imv_newbook);
        // The tag equals the URL just set, so only a null URL skips the load, passing radius
        // argument 4 otherwise.
        imageView.setTag(R.id.imv_newbook, item.getImg());
        if (imageView.getTag(R.id.imv_newbook) != null && imageView.getTag(R.id.imv_newbook).equals(item.getImg())) {
            GlideUtils.loadRoundImage(mContext, helper.getView(R.id.imv_newbook), item.getImg(), R.drawable.learn_default, 4);
        }
        helper.setText(R.id.tv_newbook_history, item.getType_name());
        helper.setText(R.id.tv_newbook_sub_name, item.getTip_name());
        helper.setText(R.id.tv_newbook_name, item.getName());
        helper.setText(R.id.tv_newbook_tip_name, item.getSub_name());
        helper.setText(R.id.tv_newbook_hot_num, item.getHot_num());
        // createtime holds seconds as text: "60" parses to 60, and times 1000 gives 60000 ms for
        // the formatter; null or non-numeric text throws NumberFormatException and ends the bind.
        helper.setText(R.id.tv_newbook_create,
                TimeUtils.formatDotDateFromMillis(Long.parseLong(item.getCreatetime()) * 1000) + "上新");
    }
}
