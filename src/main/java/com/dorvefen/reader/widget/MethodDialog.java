/*
 * Bottom sheet dialog subclass that adds no behaviour of its own.
 */
package com.dorvefen.reader.widget;

import android.support.design.widget.BottomSheetDialog;

public class MethodDialog  extends BottomSheetDialog {
    protected MethodDialog() {
        super(null);
    }

}
