/*
 * Wraps a caller's layout in a plain dialog and hands the inflated view back so the caller can
 * find and wire its children.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Dialog showing the given layout, without a title and on a transparent window, so the layout's
 * own background is the dialog's. The inflated layout is there from the constructor on, under
 * the three names the callers use.
 */
public class CustomDialog extends Dialog {

    private final View dialogView;

    public CustomDialog(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        // Has to run before setContentView; asking for a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout attributes have no parent to apply to.
        dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(dialogView);
        // getWindow may return null, so the transparent background is set only when a window
        // exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public View getDialogView() {
        return dialogView;
    }

    public View getLayoutView() {
        return dialogView;
    }

    public View getView() {
        return dialogView;
    }
}
