/*
 * Fills each medal row with an image, a title and a content line. The image goes through
 * loadGrayableImage with a flag chosen from is_medal. The content line is the medal's term, or,
 * when the term is empty, a fixed label looked up from the medal's type by getTypeLabel.
 */
package com.dorvefen.reader.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MyMedalBean;
import com.galsatra.baselibs.glide.GlideUtils;

import java.util.List;

public class MineMedalAdapter extends BaseQuickAdapter<MyMedalBean.MedalBean, BaseViewHolder> {
    public MineMedalAdapter(int layoutResId, @Nullable List<MyMedalBean.MedalBean> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyMedalBean.MedalBean item) {
        bindMedal(helper,item);
    }

    public void bindMedal(BaseViewHolder helper, MyMedalBean.MedalBean item) {
        //绑定勋章列表
        int isMedal = item.getIs_medal();
        // Only is_medal equal to 1 passes false; 0 or any other value passes true.
        if(isMedal == 1){
            GlideUtils.loadGrayableImage(mContext,
                    (ImageView)helper.getView(R.id.imv_medal),item.getImg(),false);
        }else {
            GlideUtils.loadGrayableImage(mContext,
                    (ImageView)helper.getView(R.id.imv_medal),item.getImg(),true);
        }
        helper.setText(R.id.tv_medal_title,item.getName());
        // A null or empty term falls back to the type label, so an empty term with type 5 shows
        // "学习时长".
        helper.setText(R.id.tv_medal_content, TextUtils.isEmpty(item.getTerm())?getTypeLabel(item.getType()):item.getTerm());
    }

    /**
     * 根据type获取标签
     * @param type 标签类型
     * @return 标签内容
     */
    public String getTypeLabel(int type) {
        // Types 1 to 8 each map to one label; any other value, such as 0 or 9, returns an empty
        // string, which leaves the content blank when the term is empty too.
        if (type == 1) {
            return "个人资料";
        } else if (type == 2) {
            return "分享";
        } else if (type == 3) {
            return "评论";
        } else if (type == 4) {
            return "付费情况";
        } else if (type == 5) {
            return "学习时长";
        } else if (type == 6) {
            return "学习数量";
        } else if (type == 7) {
            return "邀请好友入户";
        } else if (type == 8) {
            return "邀请好友注册";
        } else {
            return "";
        }
    }
}
