/*
 * Holds only the invite date plus the expandable state and sub-items inherited from
 * AbstractExpandableItem, and getItemType always returns 0. Since sub-items are typed as Object,
 * the reader must cast each one to MineFriends.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Friends invited on one date, a group row (type 0) of MineMyFriendAdapter that expands to
 * its MineFriends. The sub-items are kept untyped, since they are set from the raw lists of the
 * answer.
 */
public class MineFriendsGroup extends AbstractExpandableItem<Object> implements MultiItemEntity {

    private String inviteDate;

    public String getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(String inviteDate) {
        this.inviteDate = inviteDate;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
