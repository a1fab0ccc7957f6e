/*
 * Shows toasts from static state: one current Toast, placement (gravity and offsets), an optional
 * background resource or colour, a text colour, and an optional custom view held weakly. Each show
 * path ends in showToast, which first cancels the previous toast, so only one is tracked at a
 * time. A live custom view takes the place of text; otherwise the text is tinted when a text
 * colour has been set. Background and placement settings then apply to whichever view the toast
 * holds.
 */
package com.galsatra.baselibs.utils;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.galsatra.baselibs.app.BaseApplication;

import java.lang.ref.WeakReference;

public final class ToastUtils {
    private static Toast toast;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * Converts 64dp to pixels, adding 0.5 before truncating to round: a density of 2.0 gives 128,
     * and 1.5 gives 96.
     */
    private static int yOffset = (int) (64 * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);
    // 0x12000000 表示未设置颜色
    private static int backgroundColor = 0x12000000;
    /**
     * -1 means no background resource; a set resource takes priority over backgroundColor.
     */
    private static int backgroundRes = -1;
    /**
     * Uses the same sentinel as backgroundColor and leaves the default text colour in place.
     */
    private static int textColor = 0x12000000;
    /**
     * Held weakly, so it doesn't keep the view from being collected; once it is cleared, showToast
     * falls back to a text toast.
     */
    private static WeakReference<View> viewRef;
    private static Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void show(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    static void showResToast(@StringRes final int resId, final int duration) {
        CharSequence seq = BaseApplication.getInstance().getResources().getText(resId);
        // getText may return styled text, and toString drops that styling.
        showToast(seq.toString(), duration);
    }

    static void showFormattedResToast(@StringRes final int resId, final int duration, final Object... args) {
        String format = BaseApplication.getInstance().getResources().getString(resId);
        // String.format throws IllegalFormatException when args don't fit the format.
        String text = String.format(format, args);
        showToast(text, duration);
    }

    static void showFormattedToast(String format, final int duration, final Object... args) {
        showToast(String.format(format, args), duration);
    }

    static void showToast(CharSequence text, int duration) {
        //先取消上次的Toast
        cancel();
        boolean hasView = false;
        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null) {
                hasView = true;
                // A view-based toast shows the view only; the text argument is ignored on this
                // path.
                toast = new Toast(BaseApplication.getInstance());
                toast.setView(view);
                toast.setDuration(duration);
            }
        }

        if (!hasView) {
            if (textColor != 0x12000000) {
                // The span covers the whole text, so every character gets textColor.
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(textColor);
                spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(BaseApplication.getInstance(), spannableString, duration);
            } else {
                toast = Toast.makeText(BaseApplication.getInstance(), text, duration);
            }
        }

        // Applies the background to the custom view or to the default view that makeText built.
        View toastView = toast.getView();
        if (backgroundRes != -1) {
            toastView.setBackgroundResource(backgroundRes);
        }
        // Uses the colour only when no background resource is set.
        if (backgroundRes == -1 && backgroundColor != 0x12000000) {
            toastView.setBackgroundColor(backgroundColor);
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }


    /**
     * Cancel the toast
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes the next cancel call do nothing.
            toast = null;
        }
    }

}
