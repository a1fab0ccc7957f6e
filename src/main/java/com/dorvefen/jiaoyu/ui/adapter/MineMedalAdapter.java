/*
 * Binds medal cells: each shows the medal image through a gray-image loader, the medal name, and a
 * description that is the medal's term, or a label derived from its type number when the term is
 * empty.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MyMedalBean;

import java.util.List;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 个人中心----我的书籍勋章
 */
public class MineMedalAdapter extends BaseQuickAdapter<MyMedalBean.MedalBean, BaseViewHolder> {

    protected MineMedalAdapter() {
        super(0);
    }

    public MineMedalAdapter(int layoutResId, List<MyMedalBean.MedalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMedalBean.MedalBean item) {
        // An is_medal value of 1 passes false as the loader's last argument, and every other
        // value, including 0, passes true.
        if (item.getIs_medal() == 1) {
            GlideUtils.loadGrayImage(mContext, helper.getView(R.id.imv_medal), item.getImg(), false);
        } else {
            GlideUtils.loadGrayImage(mContext, helper.getView(R.id.imv_medal), item.getImg(), true);
        }

        helper.setText(R.id.tv_medal_title, item.getName());

        // A non-empty term wins; an empty term with type 3 shows 评论.
        String content = TextUtils.isEmpty(item.getTerm()) ? describeType(item.getType()) : item.getTerm();
        helper.setText(R.id.tv_medal_content, content);
    }
    /**
     * 类型：1个人资料，2分享，3评论，4付费情况，5学习时长，6学习数量，7邀请好友入户，8邀请好友注册
     */
    public String describeType(int type) {
        // Maps 1 through 8 onto fixed labels, while 0, negative numbers and anything above 8
        // return an empty string, which leaves the description blank.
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
