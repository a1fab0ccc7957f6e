package com.dorvefen.jiaoyu.call;

public interface PlayQuicklyListener {

    void onProgress(float progress);

    void onCancel();
}
