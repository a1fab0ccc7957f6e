/*
 * Bottom sheet dialog that moves to the expanded state whenever it starts; both constructors pass
 * straight through to the base sheet.
 */
package com.dorvefen.jiaoyu.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that opens fully expanded, so its whole (wrap-content) layout shows at once
 * instead of stopping at the peek height.
 */
public class WrapBottomSheetDialog extends BottomSheetDialog {

    public WrapBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public WrapBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set after super.onStart and again on every show, so a dialog hidden and shown again also
        // opens expanded.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
