/*
 * Extends ReadLinkBean, so a friend row is also Serializable and carries the inherited id, which
 * getId returns as "" when unset. It adds four display strings, with book_num kept as text.
 * getItemType always returns 1, which differs from the 0 of MineFriendsGroup, so the two row kinds
 * can be told apart by type.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One invited friend, a child row (type 1) of MineMyFriendAdapter; a tap hands it to the friend's book list.
 */
public class MineFriends extends MineMyFriendEntity.ReadLinkBean implements MultiItemEntity {

    private String username;
    private String nickname;
    private String portrait;
    private String book_num;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getBook_num() {
        return book_num;
    }

    public void setBook_num(String book_num) {
        this.book_num = book_num;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
