/*
 * Receives upload results and progress from QiNiuManager, which passes the percent already scaled
 * to 0–100.
 */
package com.dorvefen.jiaoyu.utils.qiniu;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传回调.
 */
public interface OnQiNiuUploadListener {

    void onComplete(String key, ResponseInfo response, JSONObject jsonData);

    void onProgress(String key, int percent);
}
