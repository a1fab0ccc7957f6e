/*
 * Loads one H5 url in an X5 WebView. The static launchers pack url, title and a back-in-page flag
 * into an Intent; onCreate reads them back, shows the title, sets up the WebView and loads the url
 * after h5Url has rewritten it. Urls for the two payment-app schemes are handed to the system
 * instead of being loaded. The title-bar back icon and the hardware back key both go through
 * goBack.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页（腾讯X5）：打开应用的各个H5页面，显示标题，返回即关闭。
 * 支付页由调用方以请求码打开，关闭时结果带着请求码回到调用方；商城页的返回先在页面内后退。
 */
public class X5WebActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_BACK_IN_PAGE = "backInPage";

    private WebView webView;
    private TextView tvTitle;
    private String title;
    private boolean backInPage;

    public static void launch(Context context, String url, String title) {
        context.startActivity(buildIntent(context, url, title, false));
    }

    /**
     * Takes an Activity because the result for requestCode is delivered to the activity that
     * started it.
     */
    public static void launchPay(Activity activity, int requestCode, String url, String title) {
        activity.startActivityForResult(buildIntent(activity, url, title, false), requestCode);
    }

    public static void launchShopping(Activity activity, String url, String title, boolean backInPage) {
        activity.startActivity(buildIntent(activity, url, title, backInPage));
    }

    /**
     * All three extras are always written, so onCreate's false default for the flag applies only
     * to intents built elsewhere.
     */
    private static Intent buildIntent(Context context, String url, String title, boolean backInPage) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_BACK_IN_PAGE, backInPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5web);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Kept in a field because onReceivedTitle checks it later to decide whether the page title
        // may replace it.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        backInPage = getIntent().getBooleanExtra(EXTRA_BACK_IN_PAGE, false);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode fits pages laid out wider than the screen to its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 微信、支付宝支付地址交给对应的应用打开
                if (url.startsWith(ApiH5.WX_SCHEME_URL) || url.startsWith(ApiH5.ALIPAY_SCHEME_URL)) {
                    try {
                        // ACTION_VIEW lets the system choose the app registered for the url's
                        // scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort("未安装支付应用");
                    }
                    // true stops the WebView from loading the scheme url itself; with no app to
                    // take it, the toast shows and the page stays put.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // 未传标题时显示网页自己的标题
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        // A null or empty url leaves the page blank rather than loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(h5Url(url));
        }
    }

    private void goBack() {
        // Only launchShopping can set backInPage; with it, back walks the page's history and
        // closes the screen once history is empty.
        if (backInPage && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Consumed so the default back handling does not also finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    /** The setting jiaoyu.h5Host points the app's H5 pages at another host (the backend stand-in in stubs/backend). */
    static String h5Url(String url) {
        // Read from a JVM system property; when it is unset every url comes back unchanged.
        String host = System.getProperty("jiaoyu.h5Host");
        if (host == null) {
            return url;
        }
        return url.replaceFirst("^https?://(h5\\.app|reader)\\.example", host.replaceAll("/$", ""));
    }
}
