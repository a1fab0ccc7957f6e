/*
 * Bottom sheet of share targets (Weibo, QQ, WeChat, Moments and save picture) plus cancel. Each
 * target calls the matching ShareBaseClickListener method when a listener is set and then
 * dismisses the sheet.
 */
package com.dorvefen.jiaoyu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;

public class ShareMethodDialog extends WrapBottomSheetDialog implements View.OnClickListener {

    private View contentView;
    private ShareBaseClickListener listener;

    public ShareMethodDialog(@NonNull Context context) {
        // The single-argument constructor passes no theme, and the cancel settings keep the dialog
        // defaults.
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        setContentView(contentView);
        initViews(contentView);
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.rl_sinaWeibo).setOnClickListener(this);
        rootView.findViewById(R.id.rl_QQ).setOnClickListener(this);
        rootView.findViewById(R.id.rl_wxchat).setOnClickListener(this);
        rootView.findViewById(R.id.rl_wxmonent).setOnClickListener(this);
        rootView.findViewById(R.id.rl_picDown).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sinaWeibo:
                if (listener != null) {
                    listener.onShareWeibo();
                }
                dismiss();
                break;
            case R.id.rl_QQ:
                if (listener != null) {
                    listener.onShareQQ();
                }
                dismiss();
                break;
            case R.id.rl_wxchat:
                if (listener != null) {
                    listener.onShareWechat();
                }
                dismiss();
                break;
            case R.id.rl_wxmonent:
                if (listener != null) {
                    listener.onShareMoments();
                }
                dismiss();
                break;
            case R.id.rl_picDown:
                if (listener != null) {
                    listener.onPicDown();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;

        }
    }

    public void hideBottomArea() {
        // Hides the ll_bottom area and the save-picture item. Calling findViewById on the dialog
        // works because setContentView has already run in the constructor.
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        findViewById(R.id.rl_picDown).setVisibility(View.GONE);
    }

    /**
     * setShareListener and setListener write the same field, so the one called last wins.
     */
    public void setShareListener(ShareBaseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Has the same effect as hideBottomArea.
     */
    public void hideExtraItems() {
        hideBottomArea();
    }

    public void setListener(ShareBaseClickListener listener) {
        this.listener = listener;
    }

}
