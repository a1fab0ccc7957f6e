package com.dorvefen.jiaoyu.utils;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.call.OnRequest4VipStatusEndListener;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver;
import com.galsatra.baselibs.net.BaseHttpResult;

import org.greenrobot.eventbus.EventBus;

final class AppUtil$5 extends LoadingObserver<UserInfoIndex> {
    OnRequest4VipStatusEndListener listener;

    @Override
    public void onSuccess(BaseHttpResult<UserInfoIndex> result) {
        if (result != null) {
            UserInfo userInfo = UserPrefManager.getUserInfo();
            if (userInfo != null) {
                // Only the status "1" is written back, and the joinVip event is posted only when a
                // listener is set. Other statuses leave the stored flag as it was.
                String vipStatus = result.getData().getVip_status();
                if (!TextUtils.isEmpty(vipStatus) && vipStatus.equals("1")) {
                    userInfo.setIs_vip(result.getData().getVip_status());
                    if (listener != null) {
                        EventBus.c().b(new MessageEvent("joinVip", true));
                        listener.onVipStatusEnd(result.getData(), true);
                    }
                } else {
                    if (listener != null) {
                        listener.onVipStatusEnd(result.getData(), false);
                    }
                }
            }
            // Saves even when the stored user info was null.
            UserPrefManager.saveUserInfo(userInfo);
        } else {
            if (listener != null) {
                listener.onVipStatusEnd(null, false);
            }
        }
    }

    /**
     * Passes null to LoadingObserver.
     */
    protected AppUtil$5() {
        super(null);
    }
}
