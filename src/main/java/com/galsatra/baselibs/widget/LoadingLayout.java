/*
 * Switches a FrameLayout between its inflated content and three overlays it builds itself: a
 * spinner, an empty view and an error view. The constructor adds the overlays first.
 * onFinishInflate then records every other child as content and raises the overlays above it.
 * showState makes exactly one of content or an overlay visible, and clicks on the error view go to
 * whichever retry listener was set last.
 */
package com.galsatra.baselibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在内容、加载中、空数据、出错四种状态间切换的FrameLayout。
 * 布局里写的子控件是内容；加载中、空数据、出错的界面由本控件自己生成，点击出错界面触发重试监听。
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Filled only in onFinishInflate. A LoadingLayout built in code, or children added after
     * inflation, are therefore never hidden or shown by showState.
     */
    private final List<View> contentViews = new ArrayList<>();
    private ProgressBar loadingView;
    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorText;
    /**
     * May stay null; the error view checks it on every click, so it can be set or replaced at any
     * time.
     */
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStateViews(context);
    }

    /**
     * Runs in the constructor, before the XML children are added, so the three overlays take the
     * first child slots and all start GONE. The empty and error views fill the layout, while the
     * spinner sits centred at its own size.
     */
    private void initStateViews(Context context) {
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        emptyView = newStateView(context);
        emptyImage = newStateImage(context);
        emptyText = newStateText(context, "暂无数据");
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorView = newStateView(context);
        errorImage = newStateImage(context);
        errorText = newStateText(context, "加载失败，点击重试");
        errorView.addView(errorImage);
        errorView.addView(errorText);
        // The field is read when the click happens rather than here, so a listener set after
        // construction still takes effect.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private LinearLayout newStateView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setVisibility(GONE);
        return layout;
    }

    /**
     * Images start GONE and only appear once setEmptyImage or setErrorImage gives them a resource.
     */
    private ImageView newStateImage(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        return imageView;
    }

    private TextView newStateText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局中声明的子控件即为内容
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compared by identity: the overlays were added in the constructor and must not be
            // counted as content.
            if (child != loadingView && child != emptyView && child != errorView) {
                contentViews.add(child);
            }
        }
        // 状态界面放到最上层
        loadingView.bringToFront();
        // Each bringToFront moves its view to the end of the child list. After these calls the
        // error view draws topmost, then the empty view, then the spinner, all above the content.
        emptyView.bringToFront();
        errorView.bringToFront();
    }

    /**
     * A null stateView means content: every recorded content child becomes VISIBLE and all
     * overlays GONE. Passing an overlay hides the content and shows only that overlay; for
     * example, showState(emptyView) leaves emptyView as the only visible view.
     */
    private void showState(View stateView) {
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(stateView == errorView ? VISIBLE : GONE);
    }

    public void showContent() {
        showState(null);
    }

    /**
     * showContentView and successView only forward to showContent, just as showErrorView forwards
     * to showError.
     */
    public void showContentView() {
        showContent();
    }

    public void successView() {
        showContent();
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showError() {
        showState(errorView);
    }

    public void showErrorView() {
        showError();
    }

    /**
     * Also makes the image visible, since it starts GONE; no method hides it again.
     */
    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        emptyImage.setVisibility(VISIBLE);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
        errorImage.setVisibility(VISIBLE);
    }

    /**
     * 出错界面被点击时回调
     */
    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * These three setters only forward to setRetryListener, so whichever is called last wins.
     */
    public void setOnRetryListener(OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setErrorListener(OnClickListener listener) {
        setRetryListener(listener);
    }
}
