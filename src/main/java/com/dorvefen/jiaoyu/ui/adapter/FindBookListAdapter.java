/*
 * Binds course rows with cover, tip name, duration, name, sub-name, hot count and a creation date.
 * A SmoothCheckBox is shown only when editMode is true. Callers set editMode and allChecked
 * directly, then rebind. A row is drawn checked when allChecked is set or its item is already
 * chosen, and binding then marks the item chosen.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.dorvefen.jiaoyu.utils.Utils;
import com.dorvefen.jiaoyu.widget.SmoothCheckBox;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 课程列表适配器
 */

public class FindBookListAdapter extends BaseQuickAdapter<StudyProjectList.RowsBean, BaseViewHolder> {
    //是否进入编辑状态
    public boolean editMode = false;
    /**
     * While true, every row bound is checked and its item marked chosen, and that choice stays
     * after this is reset.
     */
    public boolean allChecked = false;

    public FindBookListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyProjectList.RowsBean item) {
        ImageView ivCoverPic = helper.getView(R.id.imv_book_img);
        ivCoverPic.setTag(R.id.imv_book_img, item.getImg());
        if (ivCoverPic.getTag(R.id.imv_book_img) != null && ivCoverPic.getTag(R.id.imv_book_img).equals(item.getImg())) {
            GlideUtils.loadImage(mContext, helper.getView(R.id.imv_book_img), item.getImg(), R.drawable.learn_default);
        }
        helper.setText(R.id.tv_book_tips_name, item.getTip_name());
        // Video length is parsed as a double and floored; for example "125.7" becomes 125. A null
        // or non-numeric value throws.
        double videoble = Double.parseDouble(item.getVideo_length());
        helper.setText(R.id.tv_timelength, TimeUtils.formatDuration((long) Math.floor(videoble)));
        helper.setText(R.id.tv_book_name, item.getName());
        helper.setText(R.id.tv_tips_name, item.getSub_name());
        helper.setText(R.id.tv_hotNum, Utils.formatCount(item.getHot_num(), false));
        // Creation time in seconds is turned into milliseconds, and the formatted date gets a
        // fixed suffix.
        helper.setText(R.id.tv_createtime, TimeUtils.formatDate(Long.parseLong(item.getCreatetime()) * 1000) + "上新");
        SmoothCheckBox smoothCheckBox = helper.getView(R.id.che_smooth);
        if (editMode) {
            smoothCheckBox.setVisibility(View.VISIBLE);
        } else {
            smoothCheckBox.setVisibility(View.GONE);
        }
        // Unchecking happens only when neither allChecked nor the item's own choice is set; the
        // checked path animates.
        if (!allChecked && !item.isChoose()) {
            smoothCheckBox.setChecked(false);
        } else {
            //最后一个参数表示是否带有动画效果
            smoothCheckBox.setChecked(true, true);
            // Binding is what records the choice, so only items whose rows were bound under
            // allChecked are marked chosen.
            item.setChoose(true);
        }

    }


}
