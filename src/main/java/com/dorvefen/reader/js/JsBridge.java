/*
 * Sends JSON replies from native code into a page in the Tencent SDK WebView by loading
 * javascript: URLs. notifyReadyCallback goes through sendResult and sendResultWithParams, which
 * build the reply, into callJavascript, which runs it as a call to a named page function. The
 * activity is held only weakly, so the bridge does not keep it alive.
 */
package com.dorvefen.reader.js;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvefen.jiaoyu.app.App;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * desc   : js
 */
public class JsBridge {

    private String callbackName;
    private long lastActiveTime;
    private WeakReference<Activity> activityRef;
    private WebView webView;
    private Context context;

    /**
     * Reflectively removes the searchBoxJavaBridge_ interface from the view; any exception, such
     * as the method being absent, is swallowed so construction still succeeds.
     */
    public JsBridge(Activity activity,WebView webView) {

        this.activityRef = new WeakReference<>(activity);
        this.context = App.getInstance();
        this.webView = webView;
        if (this.webView != null) {
            try {
                Method method = this.webView.getClass().getMethod("removeJavascriptInterface", String.class);
                if (method != null) {
                    method.invoke(this.webView, "searchBoxJavaBridge_");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null or empty names are ignored, leaving any earlier name in place.
     */
    public void setCallbackName(String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        this.callbackName = callbackName;

    }

    public void updateLastActiveTime() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    public void notifyReadyCallback() {
        sendResult("readyCallback", 1, null, "true");
    }

    /**
     * Without a WebView nothing runs; for example, action cb with data {} loads
     * javascript:cb('{}').
     */
    private void callJavascript(String action, String data) {

        if (this.webView != null) {
            StringBuffer url = new StringBuffer("javascript:");
            url.append(action).append("('").append(data).append("')");
            this.webView.loadUrl(url.toString());
        }
    }

    private void sendResult(String action, int seqId, String method, String data) {
        sendResultWithParams(action, seqId, method, data, null);
    }

    /**
     * An empty action sends nothing. result is always 0, and method appears only when non-empty.
     * params go in last, so a key named result, data or seqid overwrites the standard one. A null
     * data leaves out the data key, and a JSON error is printed and nothing is sent.
     */
    private void sendResultWithParams(String action, int seqId, String method, String data, Map<String, String> params) {
        if (TextUtils.isEmpty(action)) {
            return;
        }

        JSONObject objData = new JSONObject();
        try {
            objData.put("result", 0);
            objData.put("data", data);
            if (!TextUtils.isEmpty(method)) {
                objData.put("method", method);
            }
            objData.put("seqid", seqId);
            if (params != null) {
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    objData.put(key, params.get(key));
                }
            }
            callJavascript(action, objData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
