/*
 * Loads the user's profile for the "mine" screen and keeps a timer-tick path for its view.
 * createModel also builds refreshTask. While refreshEnabled is true, each run of that task posts a
 * message with what 102 and the current time to uiHandler. The handler is built with no Looper
 * argument, so it runs on the thread that constructs the presenter, and it calls the view's
 * onTimerTick when a view is attached. loadUserInfo fetches the profile with the saved token.
 */
package com.dorvefen.reader.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.MineContract;
import com.dorvefen.reader.mvp.model.MineModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的
 */
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public MineContract.Model createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 740, new Class[0], MineContract.Model.class);
        if (proxyResult.isSupported) {
            return (MineContract.Model) proxyResult.result;
        }
        // refreshTask exists only after createModel has run past the PatchProxy check. When the
        // proxy takes the call, the method returns before this line and the field stays null.
        refreshTask = new TimerTask() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 742, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The flag is read on the Timer's thread at each run. Setting it to false stops
                // further messages without cancelling the task.
                if (refreshEnabled) {
                    Message msg = new Message();
                    msg.what = refreshWhat;
                    msg.obj = System.currentTimeMillis();
                    uiHandler.sendMessage(msg);
                }
            }
        };
        return new MineModel();
    }


    public Timer refreshTimer;
    final int refreshWhat = 102;
    /**
     * Defaults to true, so a scheduled refreshTask posts on every run until this is set to false.
     */
    public boolean refreshEnabled = true;

    @SuppressLint("HandlerLeak")
    final Handler uiHandler = new Handler() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 745, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Messages with any other what are ignored. A tick that arrives while getView()
            // returns null calls nothing.
            if (msg.what == refreshWhat && getView() != null) {
                getView().onTimerTick();
            }
        }
    };
    public TimerTask refreshTask;

    public void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getModel().getUserInfo(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<UserInfoIndex>(getView(), false) {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(BaseHttpResult<UserInfoIndex> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 743, new Class[]{BaseHttpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only result itself is null-checked. Its data, null or not, goes to
                        // showUserInfo first and then to updateUserInfo.
                        if (result != null) {
                            getView().showUserInfo(result.getData());
                            getView().updateUserInfo(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int code) {
                        if (PatchProxy.proxy(new Object[]{msg, new Byte(netError ? (byte) 1 : (byte) 0), new Integer(code)}, this, patchRedirect, false, 744, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        getView().showMessage(msg);
                    }
                });
    }
}
