/*
 * Fired when a VIP status request ends; the userInfo argument is marked nullable, so implementers
 * must handle null.
 */
package com.dorvefen.jiaoyu.call;

import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;

import io.reactivex.annotations.Nullable;

public interface OnRequest4VipStatusEndListener {
    void onVipStatusEnd(@Nullable UserInfoIndex userInfo, boolean isVip);
}
