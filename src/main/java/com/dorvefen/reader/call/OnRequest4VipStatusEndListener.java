/*
 * Receives the outcome of a VIP status request: a nullable UserInfoIndex and a success flag.
 */
package com.dorvefen.reader.call;

import com.dorvefen.reader.data.entity.main.UserInfoIndex;

import io.reactivex.annotations.Nullable;

public interface OnRequest4VipStatusEndListener {
    void onVipStatusResult(@Nullable UserInfoIndex result, boolean success);
}
