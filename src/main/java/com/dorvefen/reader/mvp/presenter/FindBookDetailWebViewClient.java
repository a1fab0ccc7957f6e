/*
 * A web view client for the SDK's WebView that passes URL loading and page-start events straight
 * to the base class, adding nothing of its own.
 */
package com.dorvefen.reader.mvp.presenter;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class FindBookDetailWebViewClient extends WebViewClient {

    FindBookDetailWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }
}
