/*
 * Wraps one Qiniu UploadManager in a lazily created singleton. upload sends a file under a
 * generated key with the given token, and three inner handler classes turn the uploader's
 * callbacks into calls on one shared OnQiNiuUploadListener. Because the singleton holds that
 * listener, every upload reports to whichever listener was set last, and both public methods
 * return the instance for chaining.
 */
package com.dorvefen.reader.utils.qiniu;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

public class QiNiuManager {
    public static ChangeQuickRedirect patchRedirect;

    private static QiNiuManager instance;
    private UploadManager uploadManager;
    private OnQiNiuUploadListener listener;

    private String keyPrefix = "image/";

    /**
     * The Configuration is built once here and is reused by every upload through this instance.
     */
    private QiNiuManager() {
        Configuration config = new Configuration.Builder()
                .a(256 * 1024)
                .b(512 * 1024)
                .c(10)
                .d(60).a();

        uploadManager = new UploadManager(config);
    }

    public static QiNiuManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 2158, new Class[0],
                QiNiuManager.class);
        if (result.isSupported) {
            return (QiNiuManager) result.result;
        }
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new QiNiuManager();
        }
        return instance;
    }

    public QiNiuManager upload(String token, File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token, file}, this, patchRedirect, false, 2159,
                new Class[]{String.class, File.class}, QiNiuManager.class);
        if (result.isSupported) {
            return (QiNiuManager) result.result;
        }

        // The key is made at call time, and new handler objects are created per upload; each one
        // forwards to the manager's listener field as it stands when the callback fires.
        uploadManager.a(file, generateKey(), token, new UploadInfoListener(),
                new UploadOptions(null, null, false, new UploadProgressListener(), new UploadCancelListener()));
        return instance;
    }


    private String generateKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2160, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // With the fixed prefix "image/", the key becomes "image/img_" followed by the current
        // epoch milliseconds. A prefix without a trailing slash gets one inserted, and an empty
        // prefix leaves "img_" and the milliseconds alone, so two calls in the same millisecond
        // give equal keys.
        String key = "img_" + System.currentTimeMillis();
        if (!TextUtils.isEmpty(keyPrefix)) {
            if (keyPrefix.endsWith("/"))
                key = keyPrefix + key;
            else
                key = keyPrefix + "/" + key;
        }
        return key;
    }

    /**
     * Replaces any earlier listener; null is allowed and silences callbacks, because both handlers
     * check for it.
     */
    public QiNiuManager setUploadListener(OnQiNiuUploadListener listener) {
        this.listener = listener;
        return instance;
    }

    /**
     * An inner, non-static class, so it reads QiNiuManager.listener when the upload finishes, not
     * when upload was called.
     */
    class UploadInfoListener implements UpCompletionHandler {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void a(String key, ResponseInfo info, JSONObject rs) {
            if (PatchProxy.proxy(new Object[]{key, info, rs}, this, patchRedirect, false, 2161,
                    new Class[]{String.class, ResponseInfo.class, JSONObject.class}, void.class).isSupported) {
                return;
            }

            if (listener != null)
                listener.onComplete(key, info, rs);
        }
    }

    class UploadProgressListener implements UpProgressHandler {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void a(String key, double percent) {
            if (PatchProxy.proxy(new Object[]{key, new Double(percent)}, this, patchRedirect, false, 2162,
                    new Class[]{String.class, double.class}, void.class).isSupported) {
                return;
            }

            // percent is multiplied by 100 and truncated toward zero, so 0.257 reports 25 and 1.0
            // reports 100.
            if (listener != null)
                listener.onProgress(key, (int) (percent * 100));
        }
    }

    class UploadCancelListener implements UpCancellationSignal {

        @Override
        public boolean a() {
            return false;
        }
    }


}
