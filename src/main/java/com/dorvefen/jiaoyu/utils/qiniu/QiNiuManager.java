/*
 * Uploads files to Qiniu cloud storage through one UploadManager, built the first time the lazily
 * created singleton is requested. Each upload gets a generated key and reports completion and
 * progress through inner handler classes. Those handlers read the shared uploadListener field only
 * at the moment they fire. Callers chain setUploadListener(...) and upload(...), since both return
 * the instance. Setting a new listener also sends the callbacks of any uploads still running to
 * that new listener.
 */
package com.dorvefen.jiaoyu.utils.qiniu;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

/**
 * 七牛云上传.
 */
public class QiNiuManager {

    private UploadManager uploadManager;
    private OnQiNiuUploadListener uploadListener;
    private static QiNiuManager instance;
    private String keyPrefix = "image/";

    private QiNiuManager() {
        // Uses 256 KiB chunks and switches to chunked upload only for files over 512 KiB, with a
        // 10 s connect timeout and a 60 s response timeout.
        Configuration.Builder builder = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshhold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60);
        // the setting jiaoyu.uploadHost points uploads at another host (the backend stand-in in stubs/backend)
        String uploadHost = System.getProperty("jiaoyu.uploadHost");
        // When the property is set, uploads go to that single host over plain HTTP; otherwise the
        // library's default zone settings apply.
        if (uploadHost != null) {
            builder.zone(new FixedZone(new String[]{uploadHost})).useHttps(false);
        }
        Configuration config = builder.build();
        uploadManager = new UploadManager(config);
    }

    public static QiNiuManager getInstance() {
        if (instance == null) {
            instance = new QiNiuManager();
        }
        return instance;
    }

    /**
     * 上传文件
     *
     * @param file 文件
     * @param uploadToken 上传令牌
     */
    public QiNiuManager upload(String uploadToken, File file) {
        uploadManager.put(file, generateKey(), uploadToken, new UploadInfoListener(),
                new UploadOptions(null, null, false, new UploadProgressListener(),new UploadCancelListener()));
        return instance;
    }

    /**
     * Builds "img_" plus the current time in milliseconds, joined to keyPrefix with exactly one
     * slash: the prefix "image/" gives image/img_<millis>, "image" gives the same, and an empty
     * prefix gives img_<millis> alone.
     */
    private String generateKey() {
        StringBuilder builder = new StringBuilder();
        builder.append("img_").append(System.currentTimeMillis());
        if (TextUtils.isEmpty(keyPrefix)) {
            return builder.toString();
        } else if (keyPrefix.endsWith("/")) {
            return keyPrefix + builder.toString();
        }
        return keyPrefix + "/" + builder.toString();
    }

    /**
     * 设置回调
     * @param listener 回调
     */
    public QiNiuManager setUploadListener(OnQiNiuUploadListener listener) {
        this.uploadListener = listener;
        return instance;
    }

    class UploadInfoListener implements UpCompletionHandler {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject res) {
            if (uploadListener != null) {
                uploadListener.onComplete(key, info, res);
            }
        }
    }

    class UploadProgressListener implements UpProgressHandler {
        @Override
        public void progress(String key, double percent) {
            if (uploadListener != null) {
                // Scales the 0.0–1.0 fraction to a whole percent by truncation, so 0.257 becomes
                // 25.
                uploadListener.onProgress(key, (int) (percent * 100));
            }
        }
    }

    class UploadCancelListener implements UpCancellationSignal {
        @Override
        public boolean isCancelled() {
            // Never reports a cancel, so an upload started here runs until it completes or fails.
            return false;
        }
    }
}
