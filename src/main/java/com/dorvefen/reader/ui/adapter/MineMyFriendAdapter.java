/*
 * Fills each friend row with a rank number, a round portrait, a nickname, reading and invite
 * counts, and an icon shown only for invited friends. Binding runs per row through convert into
 * bindFriend.
 */
package com.dorvefen.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MineMyFriendEntity;
import com.galsatra.baselibs.glide.GlideUtils;

//我的好友列表适配器。
public class MineMyFriendAdapter extends BaseQuickAdapter<MineMyFriendEntity.ReadLinkBean, BaseViewHolder> {
    public MineMyFriendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MineMyFriendEntity.ReadLinkBean item) {
        bindFriend(helper,item);
    }

    public void bindFriend(BaseViewHolder helper, MineMyFriendEntity.ReadLinkBean item) {
        //绑定我的好友列表
        helper.setText(R.id.tv_postion,String.valueOf(helper.getAdapterPosition()+1));
        ImageView imageView = helper.getView(R.id.imv_portrait);
        // The tag is the portrait URL just set, so the load runs for any non-null URL; a null URL
        // loads nothing and keeps the recycled image.
        imageView.setTag(R.id.imv_portrait, item.getPortrait());
        if (imageView.getTag(R.id.imv_portrait) != null && imageView.getTag(R.id.imv_portrait).equals(item.getPortrait())) {
            GlideUtils.loadCircleImage(mContext, helper.getView(R.id.imv_portrait), item.getPortrait(), R.drawable.icon_login_default);
        }
        helper.setText(com.dorvefen.jiaoyu.R.id.tv_nickname,item.getNickname());
        helper.setText(R.id.tv_book_num,"已阅读"+item.getBook_num()+"本书");
        helper.setText(R.id.tv_direct_invite_num,"领读"+item.getBook_num()+"人");
        int isInvite = item.getIs_invite();
        // Visibility is set on every bind, so a recycled row never keeps the last friend's icon;
        // only is_invite 1 shows it, and 0 or any other value hides it.
        if(isInvite == 1){
            helper.getView(R.id.imv_selffriend_icon).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.imv_selffriend_icon).setVisibility(View.GONE);
        }
    }
}
