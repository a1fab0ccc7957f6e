/*
 * A BottomSheetDialog subclass built from a context alone, adding no behaviour of its own.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MethodDialog extends BottomSheetDialog {
    public MethodDialog(@NonNull Context context) {
        super(context);
    }
}
