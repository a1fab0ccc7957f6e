/*
 * Callback contract that QiNiuManager uses to report each upload's final response and its progress
 * as a whole percentage.
 */
package com.dorvefen.reader.utils.qiniu;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface OnQiNiuUploadListener {

    /**
     * 上传完成
     */
    void onComplete(String key, ResponseInfo info, JSONObject response);

    /**
     * 上传进度
     */
    void onProgress(String key, int progress);

}
