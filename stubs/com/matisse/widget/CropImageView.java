// Stand-in for the Matisse (Kotlin fork) com.matisse.widget.CropImageView: the image view of the
// crop screen and its crop-frame style.
package com.matisse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView in this stub, with no crop frame, cropping or style setting, unlike the
 * library's crop view.
 */
public class CropImageView extends ImageView {

    /** shape of the crop frame */
    public enum Style {
        CIRCLE, SQUARE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
