/*
 * Full-screen dialog that shows a gift card poster and lets the user share it to WeChat or save
 * it. bindCardData fills the card's texts, loads its picture with Glide and draws a QR code of the
 * share url once the code view has a size. captureCard then turns the card layout into a Bitmap,
 * so the card should be bound and drawn before it is captured. The share and save taps dismiss the
 * dialog first and then call the optional ShareBaseClickListener.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.utils.ImageViewUtils;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.QRCodeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareGiftCardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    private ShareBaseClickListener listener;

    public ShareGiftCardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.share_gift_card_layout, null);
        setContentView(contentView);
        Window window = this.getWindow();
        // The window is stretched to the whole screen and its background made transparent, so only
        // the layout's own backgrounds are visible.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews(contentView);
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.rl_wxchat).setOnClickListener(this);
        rootView.findViewById(R.id.rl_picDown).setOnClickListener(this);
        // The outer container is clickable, so tapping it outside the two buttons closes the
        // dialog.
        rootView.findViewById(R.id.container).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Share and save dismiss before the listener runs, so the listener works with a dialog
        // that is already closed; the container case only dismisses.
        switch (v.getId()) {
            case R.id.rl_wxchat:
                this.dismiss();
                if (listener != null) {
                    listener.onShareWechat();
                }
                break;
            case R.id.rl_picDown:
                dismiss();
                if (listener != null) {
                    listener.onSavePoster();
                }
                break;
            case R.id.container:
            case R.id.tv_cancel:
                dismiss();
                break;

        }
    }

    public void setPicDownText(String picDownTxt) {
        TextView tvPicDown = contentView.findViewById(R.id.tv_pic_down);
        tvPicDown.setText(picDownTxt);
    }

    public void setShareListener(ShareBaseClickListener listener) {
        this.listener = listener;
    }

    public void setPosterVisible(boolean isVisible) {
        // INVISIBLE rather than GONE, so the hidden card keeps its space and the buttons do not
        // move.
        contentView.findViewById(R.id.layout_card).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public void bindCardData(@Nullable CharSequence receiver,
                             @NotNull String sender,
                             @Nullable CharSequence content,
                             @Nullable CharSequence date,
                             String picUrl,
                             String shareUrl) {

        TextView mTvReceiver = contentView.findViewById(R.id.mTvReceiver);
        TextView mTvContent = contentView.findViewById(R.id.mTvContent);
        TextView mTvSender = contentView.findViewById(R.id.mTvSender);
        TextView mTvDate = contentView.findViewById(R.id.mTvDate);
        ImageView icCard = contentView.findViewById(R.id.iv_card);
        ImageView ivCode = contentView.findViewById(R.id.iv_code);
        mTvReceiver.setText(receiver);

        // The content's first line is indented by twice the text size and the other lines by 10
        // px; at a 40 px text size the first line starts 80 px in.
        SpanUtils.with(mTvContent).append(content)
                .setLeadingMargin((int) (mTvContent.getTextSize() * 2.0f), 10).create();
        mTvSender.setText(sender);
        mTvDate.setText(date);
        GlideUtils.loadImage(context, icCard, picUrl, R.drawable.ic_placeholder_banner);
        // Posted so the size is read after layout; before layout, getWidth and getHeight return 0.
        ivCode.post(new Runnable() {
            @Override
            public void run() {
                Bitmap qrBitmap = QRCodeUtil.createQRCode(shareUrl,
                        ivCode.getWidth(),
                        ivCode.getHeight());
                ivCode.setImageBitmap(qrBitmap);
            }
        });
    }

    /**
     * The bitmap reflects the card as it is currently drawn, so call this after the QR task posted
     * by bindCardData has run.
     */
    public Bitmap captureCard() {
        View viewLayoutCard = contentView.findViewById(R.id.layout_card);
        return ImageViewUtils.viewToBitmap(viewLayoutCard);
    }

}
