/*
 * Binds one discovery list entry: the image is loaded with a find_default placeholder, then name,
 * subtitle, category joined to the time by two spaces, and like and comment counts are written
 * into the row's text views.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.FindListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideUtils;

public class FindAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FindAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder holder, Object item) {
        this.bindItem(holder, (FindListBean.RowsBean) item);
    }

    /**
     * Getter values pass straight to setText; a null image URL leaves the tag below null, so the
     * image load is skipped.
     */
    public void bindItem(BaseViewHolder holder, FindListBean.RowsBean model) {
        if (PatchProxy.proxy(new Object[]{holder, model}, this, changeQuickRedirect, false, 1634, new Class[]{BaseViewHolder.class, FindListBean.RowsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 加载图片
        ImageView imv_find_pic1 = (ImageView) holder.getView(R.id.imv_find_pic);
        // The image URL is stored as a tag keyed by the view's id, and the load below runs when
        // that tag matches this row's URL.
        imv_find_pic1.setTag(R.id.imv_find_pic, model.getImg());
        if (imv_find_pic1.getTag(R.id.imv_find_pic) != null && imv_find_pic1.getTag(R.id.imv_find_pic).equals(model.getImg())) {
            GlideUtils.loadFindImage(mContext, (ImageView) holder.getView(R.id.imv_find_pic), model.getImg(), R.drawable.find_default);
        }
        //名称和副标题
        holder.setText(R.id.tv_name, model.getName());
        holder.setText(R.id.tv_sub_name, model.getSub_name());
        //分类和时间
        holder.setText(R.id.tv_createtime, model.getType_name() + "  " + model.getDatetime());
        //点赞数和评论数
        holder.setText(R.id.tv_point_num, model.getPoint_num());
        holder.setText(R.id.tv_comment_num, model.getComment_num());
    }

}
