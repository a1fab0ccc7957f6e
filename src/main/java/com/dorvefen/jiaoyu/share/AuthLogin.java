/*
 * Runs third-party login through ShareSDK and reports the outcome to one registered callback on
 * the looper of the thread that first called getInstance. authorize either reuses a still-valid
 * local authorization or registers this object as the platform listener and calls showUser.
 * onComplete, onError and onCancel each wrap the outcome in a ShareMessage tagged
 * AUTH_COMPLETE_MESSAGE, with arg1 set to 1, -1 or 0. postMessage copies it into an Android
 * Message, the handler copies it back, and dispatchMessage shows toasts and calls the callback.
 * The singleton holds the last context and callback for all callers, so setAuthLoginCallBack must
 * run before a result arrives, or a success is not reported.
 */
package com.dorvefen.jiaoyu.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorvefen.jiaoyu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthLogin implements PlatformActionListener {


    private AuthLoginCallBack callBack;

    private static AuthLogin instance;


    /**
     * Lazily creates the one shared instance; synchronized so concurrent first calls build a
     * single object, whose handler binds to the calling thread's looper.
     */
    public static synchronized AuthLogin getInstance() {
        if (instance == null) {
            instance = new AuthLogin();
        }
        return instance;
    }

    /**
     * Context from the latest authorize call, used only for the toasts in dispatchMessage.
     */
    private Context context;

    /**
     * Returns without posting anything when either argument is null; plat is a ShareSDK platform
     * name such as Wechat.NAME.
     */
    public void authorize(Context context, String plat) {
        if (plat == null || context == null) {
            return;
        }

        this.context = context;

        Platform platform = ShareSDK.getPlatform(plat);
        if (platform.isAuthValid()) {
            //授权信息在本地还有效,直接返回凭证
            ShareMessage msg = new ShareMessage();
            msg.what = ShareMessage.AUTH_COMPLETE_MESSAGE;
            msg.arg1 = 1;
            msg.obj = platform;
            postMessage(msg);
        } else {
            // The listener must be set before showUser so that its outcome reaches onComplete,
            // onError or onCancel below.
            platform.setPlatformActionListener(this);
            platform.showUser(null);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Logs each returned user field; the map itself is not forwarded, and the callback later
        // reads the platform's PlatformDb instead.
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            Log.e("onComplete", entry.getKey() + "---->" + entry.getValue());
        }

        ShareMessage shareMessage = new ShareMessage();
        shareMessage.what = ShareMessage.AUTH_COMPLETE_MESSAGE;
        shareMessage.arg1 = 1;
        shareMessage.obj = platform;
        postMessage(shareMessage);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        ShareMessage tsp = new ShareMessage();
        tsp.what = ShareMessage.AUTH_COMPLETE_MESSAGE;
        tsp.arg1 = -1;
        // A failure carries a two-element list, with the platform name at index 0 and the
        // throwable at index 1; dispatchMessage casts by these positions.
        List<Object> infoList = new ArrayList<Object>();
        infoList.add(platform.getDb().getPlatformNname());
        infoList.add(throwable);
        tsp.obj = infoList;
        postMessage(tsp);

        // Runs after the failure message is queued, so the account is dropped only once the report
        // is already on its way.
        platform.removeAccount(true);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancel carries no obj; arg1 0 alone marks it.
        ShareMessage smg = new ShareMessage();
        smg.what = ShareMessage.AUTH_COMPLETE_MESSAGE;
        smg.arg1 = 0;
        postMessage(smg);
    }

    /**
     * Single slot: a new callback replaces the old one, and with null the toasts still show but no
     * callback runs.
     */
    public void setAuthLoginCallBack(AuthLoginCallBack callBack) {
        this.callBack = callBack;
    }

    public interface AuthLoginCallBack {

        void authLoginCancel();

        void authLoginSuccess(PlatformDb platFormDB);

        void authLoginFail(Throwable throwable);
    }


    /**
     * Rebuilds a ShareMessage from each queued Message so that dispatchMessage runs on the
     * handler's looper thread, whatever thread posted it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareMessage smg = new ShareMessage();
            smg.arg1 = msg.arg1;
            smg.obj = msg.obj;
            smg.what = msg.what;
            AuthLogin.this.dispatchMessage(smg);
        }
    };

    /**
     * 发送消息到消息队列
     *
     * @param msg
     */
    public void postMessage(ShareMessage msg) {
        // obtainMessage takes a pooled Message, and the three fields are copied over by hand.
        Message message = handler.obtainMessage();
        message.what = msg.what;
        message.arg1 = msg.arg1;
        message.obj = msg.obj;
        handler.sendMessage(message);
    }

    /**
     * 对消息进行分发,分发到具体接收的处理方法
     *
     * @param msg
     */
    public void dispatchMessage(ShareMessage msg) {
        switch (msg.what) {
            case ShareMessage.AUTH_COMPLETE_MESSAGE: {
                // arg1 selects the outcome: 1 is success, -1 is failure and 0 is cancel; any other
                // value reaches no case.
                switch (msg.arg1) {
                    case 1: {
                        if (callBack != null) {
                            // For success, obj is the Platform itself, set in authorize or
                            // onComplete.
                            Platform platform = ((Platform) msg.obj);
                            callBack.authLoginSuccess(platform.getDb());
                        }

                    }
                    break;
                    case -1: {
                        List<Object> infoList = (List<Object>) msg.obj;
                        String plat = ((String) infoList.get(0));
                        Throwable throwable = ((Throwable) infoList.get(1));
                        // Exceptions are matched by simple class name; for example,
                        // WechatClientNotExistException shows the WeChat-unavailable string
                        // resource.
                        String expName = throwable.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)) {
                            Toast.makeText(context, R.string.ssdk_wechat_client_inavailable, Toast.LENGTH_SHORT).show();
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            Toast.makeText(context, R.string.ssdk_google_plus_client_inavailable, Toast.LENGTH_SHORT).show();
                        } else if ("QQClientNotExistException".equals(expName)) {
                            Toast.makeText(context, R.string.ssdk_qq_client_inavailable, Toast.LENGTH_SHORT).show();
                        } else {
                            // Other errors name the platform, with Chinese names for WeChat and
                            // Weibo; for example, plat equal to SinaWeibo.NAME gives "微博授权失败".
                            String name = plat;
                            if (Wechat.NAME.equals(plat)) {
                                name = "微信";
                            } else if (SinaWeibo.NAME.equals(plat)) {
                                name = "微博";
                            }
                            Toast.makeText(context, name + "授权失败", Toast.LENGTH_SHORT).show();
                        }
                        // The callback hears the failure after the toast, whichever branch chose
                        // the message.
                        if (callBack != null) {
                            callBack.authLoginFail(throwable);
                        }
                    }
                    break;
                    case 0: {
                        Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
                        if (callBack != null) {
                            callBack.authLoginCancel();
                        }
                    }
                    break;
                }
            }
            break;
        }
    }
}
