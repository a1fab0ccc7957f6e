/*
 * Shows a bottom-sheet tip with a plain-text title and an HTML-formatted message. The constructor
 * inflates the layout, sets it as content and binds the views, so setContent and setTipsHtml work
 * at any time after construction. A tap anywhere on the rl_invation_tips container dismisses the
 * sheet.
 */
package com.dorvefen.reader.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 邀请提示弹框
 */

public class InvationTipsDialog extends BottomSheetDialog {

    private TextView titleText;
    private TextView tipsText;

    public InvationTipsDialog(@NonNull Context context) {
        super(context);

        // Inflated without a parent; setContentView then places it inside the bottom sheet's own
        // container.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_invation, null);
        setContentView(layout);
        bindViews(layout);
    }

    private void bindViews(View layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 300, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        tipsText = (TextView) layout.findViewById(R.id.tv_invation_tips);
        titleText = (TextView) layout.findViewById(R.id.tv_invation_title);
        RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.rl_invation_tips);
        // The click goes through the Robust check and then to onTipsClick, which only dismisses
        // the sheet.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 303, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTipsClick(view);
            }
        });
    }

    final void onTipsClick(View view) {
        dismiss();
    }

    /**
     * Html.fromHtml turns tags such as <b> into styled spans, and plain text shows unchanged.
     */
    public void setTipsHtml(String html_str) {
        if (PatchProxy.proxy(new Object[]{html_str}, this, changeQuickRedirect, false, 301, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        tipsText.setText(Html.fromHtml(html_str));
    }

    /**
     * The title is set as plain text, while the tips go through setTipsHtml so that markup in them
     * is rendered.
     */
    public void setContent(String title, String tips) {

        if (PatchProxy.proxy(new Object[]{title, tips}, this, changeQuickRedirect, false, 302, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(title);
        setTipsHtml(tips);
    }

    /**
     * Static redirect consulted by the PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
