package com.dorvefen.reader.dialog;

import android.content.DialogInterface;

/**
 * Dismiss listener that does nothing when the dialog closes.
 */
public final class TimeSelectDialog$3 implements DialogInterface.OnDismissListener {
    TimeSelectDialog$3() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
