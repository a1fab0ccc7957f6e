/*
 * Binds each study project row to its name and a cover image loaded with the learn_default
 * placeholder.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideUtils;

public class FriendBooksAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FriendBooksAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder holder, Object item) {
        this.bindItem(holder, (StudyProjectList.RowsBean) item);
    }

    public void bindItem(BaseViewHolder holder, StudyProjectList.RowsBean model) {
        if (PatchProxy.proxy(new Object[]{holder, model}, this, changeQuickRedirect, false, 1638, new Class[]{BaseViewHolder.class, StudyProjectList.RowsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 加载图片
        ImageView tv_ex_img1 = (ImageView) holder.getView(R.id.tv_ex_img);
        // The image URL is stored as a view tag under the image view's id, and the load runs when
        // the tag matches this row's URL; a null URL leaves the tag null and skips the load, so
        // the view keeps its previous image.
        tv_ex_img1.setTag(R.id.tv_ex_img, model.getImg());
        if (tv_ex_img1.getTag(R.id.tv_ex_img) != null && tv_ex_img1.getTag(R.id.tv_ex_img).equals(model.getImg())) {
            GlideUtils.loadImage(mContext, (ImageView) holder.getView(R.id.tv_ex_img), model.getImg(), R.drawable.learn_default);
        }
        //名称
        holder.setText(R.id.tv_ex_name, model.getName());
    }
}
