/*
 * Bottom action sheet with two action rows and a cancel row that animates in and out. show()
 * displays the dialog, then slides and fades the root view up. dismiss() instead starts the
 * reverse animation, and only that animation's end callback posts the real Dialog.dismiss(). The
 * dismissing flag makes dismiss() return early once the exit animation has started. A click on
 * either action row notifies the optional ActionListener before the sheet closes;
 * showSaveImageOption() hides the gallery row and relabels the camera row.
 */
package com.dorvefen.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.orhanobut.logger.Logger;
import com.galsatra.baselibs.utils.DisplayUtils;

public class ActionSheetDialog extends Dialog {

    private ActionListener actionListener;
    private View rootView;
    private TextView photoGalleryText;
    private TextView cameraText;
    private TextView cancelText;
    /**
     * True from the start to the end of the exit animation; while it is set, dismiss() returns at
     * once.
     */
    private boolean dismissing = false;

    public ActionSheetDialog(@NonNull Context context) {
        super(context, R.style.ios_bottom_dialog);
        setContentView(R.layout.dialog_ios_bottom_layout);
        rootView = findView(R.id.mRootView);
        photoGalleryText = findView(R.id.tv_photo_gallery);
        cameraText = findView(R.id.tv_take_camera);
        cancelText = findView(R.id.tv_cancel);


        photoGalleryText.setOnClickListener(v -> onPhotoGalleryClick(v));
        cameraText.setOnClickListener(v -> onCameraClick(v));
        cancelText.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * The listener is called before dismiss(), so it fires even though the sheet then animates
     * out; with no listener, the click only closes the sheet.
     */
    final void onPhotoGalleryClick(View v) {
        if (actionListener != null) {
            actionListener.onPhotoGallery();
        }
        dismiss();
    }

    final void onCameraClick(View v) {
        if (actionListener != null) {
            actionListener.onCamera();
        }

        dismiss();
    }

    final void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            int t1 = DisplayUtils.getScreenWidth(getContext());
            int t2 = DisplayUtils.getScreenHeight(getContext());
            // The width is the shorter screen side, so in landscape the sheet keeps a portrait
            // width; for example, 1920 by 1080 gives 1080.
            lp.width = t1 >= t2 ? t2 : t1;
            getWindow().setAttributes(lp);
        }
        // Outside taps and the back key both cancel the dialog, and Dialog turns a cancel into
        // dismiss(), so they also get the exit animation.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void slideIn() {
        if (rootView == null) {
            return;
        }

        // The view starts one full own height below its final position (Y moves from 1 to 0 in
        // self-relative units) while fading in over 200 ms.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slideIn);
        set.addAnimation(alphaIn);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);
        rootView.startAnimation(set);
    }

    private void slideOut() {
        if (rootView == null) {
            return;
        }

        // This is the mirror of the entry: the view moves from its place down by its own height
        // while fading from opaque to transparent.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alphaIn = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slideIn);
        set.addAnimation(alphaIn);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        // Fill-after keeps the view off-screen and transparent after the exit ends, so it does not
        // flash back before the posted dismiss runs.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dismissing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                // The real dismiss is posted, so it runs on a later message-loop turn, outside the
                // callback that reports the animation's end; any exception is logged with its
                // stack trace instead of propagating.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Qualified super reaches Dialog.dismiss() directly; calling the
                            // override here would return early or start another exit animation.
                            ActionSheetDialog.super.dismiss();
                        } catch (Exception e) {
                            Logger.w("IOS Dialog", "dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rootView.startAnimation(set);

    }

    @Override
    public void show() {
        // super.show() runs first, so the window exists and the root view is attached when the
        // entry animation starts.
        super.show();
        slideIn();
    }

    @Override
    public void dismiss() {

        // A repeat call during the exit animation is ignored, so the animation is not restarted
        // and the real dismiss is not queued twice.
        if (dismissing) {
            return;
        }

        slideOut();
    }

    /**
     * The cast is unchecked, and its type comes from the caller's assignment; a mismatched view
     * type fails with ClassCastException at the call site.
     */
    public <T extends View> T findView(@IdRes int resId) {
        return (T) super.findViewById(resId);
    }

    /**
     * The listener may be set any time before a click; null means the action rows only close the
     * sheet.
     */
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * This leaves one visible action row; its click still calls ActionListener.onCamera(), which
     * now stands for saving the image.
     */
    public void showSaveImageOption() {
        photoGalleryText.setVisibility(View.GONE);
        cameraText.setText("保存图片");
    }

    /**
     * Callbacks for the two action rows; each runs on the main thread just before the sheet starts
     * closing.
     */
    public interface ActionListener {
        void onPhotoGallery();

        void onCamera();
    }
}
