/*
 * Binds study project rows with cover, tag, duration, name, subtitle, heat and publish date, plus
 * a check box used in edit mode. editMode and selectAll are read on each bind; their setters only
 * store the flag, so rows change once the list is bound again.
 */
package com.dorvefen.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.utils.TimeUtils;
import com.dorvefen.reader.utils.Utils;
import com.dorvefen.reader.widget.SmoothCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideUtils;

public class FindBookListAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean editMode = false;
    public boolean selectAll = false;

    public FindBookListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        this.bindItem(holder, (StudyProjectList.RowsBean) item);
    }

    /**
     * video_length is parsed as a decimal string and floored before formatting, e.g. "125.7" gives
     * 125; createtime is whole seconds, so "120" becomes 120000 ms. Either parse throws on a null
     * or non-numeric value.
     */
    public void bindItem(BaseViewHolder holder, StudyProjectList.RowsBean model) {
        if (PatchProxy.proxy(new Object[]{holder, model}, this, changeQuickRedirect, false, 1637, new Class[]{BaseViewHolder.class, StudyProjectList.RowsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 加载图片
        ImageView imv_book_img = (ImageView) holder.getView(R.id.imv_book_img);
        imv_book_img.setTag(R.id.imv_book_img, model.getImg());
        if (imv_book_img.getTag(R.id.imv_book_img) != null && imv_book_img.getTag(R.id.imv_book_img).equals(model.getImg())) {
            GlideUtils.loadImage(mContext, (ImageView) holder.getView(R.id.imv_book_img), model.getImg(), R.drawable.learn_default);
        }
        //标签名称
        holder.setText(R.id.tv_book_tips_name, model.getTip_name());
        //时长
        holder.setText(R.id.tv_timelength, TimeUtils.formatDuration((long) Math.floor(Double.parseDouble(model.getVideo_length()))));
        //名称和简介
        holder.setText(R.id.tv_book_name, model.getName());
        holder.setText(R.id.tv_tips_name, model.getSub_name());
        //热度
        holder.setText(R.id.tv_hotNum, Utils.formatCount(model.getHot_num(), false));
        //上新时间
        holder.setText(R.id.tv_createtime, TimeUtils.formatDotDateFromMillis(Long.parseLong(model.getCreatetime()) * 1000L) + "上新");

        //是否选中，设置为选中状态
        SmoothCheckBox smoothCheckBox = holder.getView(R.id.che_smooth);
        // The check box is shown only in edit mode, but its checked state is set either way below.
        if (editMode) {
            smoothCheckBox.setVisibility(View.VISIBLE);

        } else {
            smoothCheckBox.setVisibility(View.GONE);

        }
        // selectAll marks each bound model as chosen, so a row bound while it was on stays chosen
        // after it is cleared; the else branch unchecks the box without touching the model.
        if (selectAll || model.isChoose()) {
            smoothCheckBox.setChecked(true, true);
            model.setChoose(true);
        } else {
            smoothCheckBox.setChecked(false);
        }

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
