/*
 * Shows a bottom sheet of share targets and a cancel entry. A tap on a target forwards to the
 * matching ShareBaseClickListener method (onWeiboClick, onQqClick, onWechatClick, onMomentsClick
 * or onPicDownClick) and then dismisses the sheet. The constructor inflates share_layout and wires
 * all six entries to onClick. hideExtraItems can later hide the bottom block and the
 * picture-download entry.
 */
package com.dorvefen.reader.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvefen.reader.R;
import com.dorvefen.reader.call.ShareBaseClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享方式对话框
 */
public class ShareMethodDialog extends WrapBottomSheetDialog implements View.OnClickListener{

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Optional. When it is null, tapping a share target only dismisses the sheet.
     */
    private ShareBaseClickListener listener;

    public ShareMethodDialog(@NonNull Context context) {
        // This uses the one-argument super constructor, so no BottomSheetDialogStyle is passed
        // explicitly, unlike the other sheets here.
        super(context);
        View view= LayoutInflater.from(context).inflate(R.layout.share_layout,null);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View v){
        // If a loaded patch handles this call, none of the entries get a click listener from here.
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 321, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        v.findViewById(R.id.rl_sinaWeibo).setOnClickListener(this);
        v.findViewById(R.id.rl_QQ).setOnClickListener(this);
        v.findViewById(R.id.rl_wxchat).setOnClickListener(this);
        v.findViewById(R.id.rl_wxmonent).setOnClickListener(this);
        v.findViewById(R.id.rl_picDown).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 322, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()){
            // Every share target notifies the listener before dismissing, so the callback runs
            // while the sheet is still showing.
            case R.id.rl_sinaWeibo://新浪微博
                if (listener!=null){
                    listener.onWeiboClick();
                }
                dismiss();
                break;
            case R.id.rl_QQ://QQ好友
                if (listener!=null){
                    listener.onQqClick();
                }
                dismiss();
                break;
            case R.id.rl_wxchat://微信好友
                if (listener!=null){
                    listener.onWechatClick();
                }
                dismiss();
                break;
            case R.id.rl_wxmonent://微信朋友圈
                if (listener!=null){
                    listener.onMomentsClick();
                }
                dismiss();
                break;
            case R.id.rl_picDown://图片下载
                if (listener!=null){
                    listener.onPicDownClick();
                }
                dismiss();
                break;

            // Cancel dismisses without any listener callback.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Uses the dialog's own findViewById, so it depends on the content view set in the
     * constructor. GONE also frees the space the two views took in the layout. Repeated calls
     * leave the same result.
     */
    public void hideExtraItems() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        findViewById(R.id.rl_picDown).setVisibility(View.GONE);
    }

    public void setListener(ShareBaseClickListener listener) {
        this.listener = listener;
    }
}
