/*
 * Holds two lists of UserInfoIndex.ShareItem, free_shares and pay_shares. Each getter returns the
 * stored list or, while it is null, a new empty list on each call, so items added to that empty
 * list are not kept.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.ArrayList;
import java.util.List;

public class InviteBean {

    private List<UserInfoIndex.ShareItem> free_shares;
    private List<UserInfoIndex.ShareItem> pay_shares;

    public List<UserInfoIndex.ShareItem> getFree_shares() {
        return free_shares == null ? new ArrayList<>() : free_shares;
    }

    public void setFree_shares(List<UserInfoIndex.ShareItem> free_shares) {
        this.free_shares = free_shares;
    }

    public List<UserInfoIndex.ShareItem> getPay_shares() {
        return pay_shares == null ? new ArrayList<>() : pay_shares;
    }

    public void setPay_shares(List<UserInfoIndex.ShareItem> pay_shares) {
        this.pay_shares = pay_shares;
    }

}
