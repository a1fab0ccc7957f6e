/*
 * Keeps at most one loading dialog in a static field. show closes any current dialog before
 * building a new transparent one that holds a spinner. dismiss closes it and clears the field.
 */
package com.galsatra.baselibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 全局唯一的加载对话框：show显示（已有则先关闭），dismiss关闭。
 */
public final class ProgressDialog {

    private static Dialog dialog;

    private ProgressDialog() {
    }

    public static void show(Context context) {
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        // The field is null before the first show or after dismiss, so repeated dismiss calls do
        // nothing. isShowing covers a dialog already cancelled with the back key, which
        // setCanceledOnTouchOutside(false) does not block.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
