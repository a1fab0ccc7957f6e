/*
 * Binds an expandable list of invited friends: group rows (view type 0) show an invite date, the
 * invited count and an arrow, and child rows (view type 1) show one friend's nickname, read-book
 * count, masked phone and portrait. Tapping a group toggles it through the base adapter's expand
 * and collapse, and updateArrow keeps the arrow drawable matched to the expanded state. Type 0
 * items must be MineFriendsGroup and type 1 items must be MineFriends, because convert casts by
 * view type.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MineFriends;
import com.dorvefen.jiaoyu.data.entity.main.MineFriendsGroup;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

import java.util.List;

/**
 * 邀请好友-----Adapter
 */
public class MineMyFriendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public MineMyFriendAdapter(List<MultiItemEntity> data) {
        super(data);
        // Registers layouts for the two view types that convert switches on; convert binds nothing
        // for any other type.
        addItemType(0, R.layout.item_mine_friends_group);
        addItemType(1, R.layout.item_mine_friends_child);
    }
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                MineFriendsGroup mineFriendsGroup = (MineFriendsGroup) item;
                helper.setText(R.id.tvGroupDate, TimeUtils.toDotDate(mineFriendsGroup.getInviteDate()));
                // The count comes from the group's sub-items, so three friends show 邀请3人.
                helper.setText(R.id.tvGroupDes, "邀请" + mineFriendsGroup.getSubItems().size() + "人");
                // The listener is set on every bind so that it captures the group now in this row,
                // and the position is read at click time because it can shift after other groups
                // expand.
                helper.itemView.setOnClickListener((v) -> {
                    int pos = helper.getAdapterPosition();
                    // The arrow is drawn for the state after the toggle, before expand or collapse
                    // runs.
                    updateArrow(helper, !mineFriendsGroup.isExpanded());
                    if (mineFriendsGroup.isExpanded()) {
                        MineMyFriendAdapter.this.collapse(pos);
                    } else {
                        MineMyFriendAdapter.this.expand(pos);
                    }
                });
                updateArrow(helper, mineFriendsGroup.isExpanded());
                break;

            case 1:
                MineFriends friends = (MineFriends) item;
                helper.setText(R.id.tv_nickname, friends.getNickname());
                helper.setText(R.id.tv_read_num, "已经阅读" + friends.getBook_num() + "本");
                helper.setText(R.id.tv_phone, AppUtil.maskPhone(friends.getUsername()));
                GlideUtils.loadIconImage(mContext, helper.getView(R.id.imv_portrait), friends.getPortrait(), R.drawable.gray_head_icon);
                break;
        }
    }

    private void updateArrow(BaseViewHolder helper, boolean isExpand) {
        Drawable arrowDrawable;
        if (isExpand) {
            arrowDrawable = ResUtil.getDrawable(R.drawable.ic_mine_friends_arrow_expand);
        } else {
            arrowDrawable = ResUtil.getDrawable(R.drawable.ic_mine_friends_arrow_pack);
        }

        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        helper.<TextView>getView(R.id.tvGroupDes).setCompoundDrawables(null, null, arrowDrawable, null);
    }

}
