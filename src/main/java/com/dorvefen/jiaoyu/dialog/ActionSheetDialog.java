/*
 * Shows a bottom action sheet with gallery, camera and cancel rows that slides in and out. Gallery
 * and camera clicks call the ActionListener if one is set, and every row then calls dismiss. show
 * runs the base show and then a slide-up fade-in. dismiss instead starts a slide-down fade-out,
 * and only when that ends is the real Dialog.dismiss posted to the root view. The animating flag
 * makes dismiss a no-op while the hide animation is running.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.dorvefen.jiaoyu.R;
import com.orhanobut.logger.Logger;
import com.galsatra.baselibs.utils.DisplayUtils;

/**
 * 底部弹层
 */
public class ActionSheetDialog extends Dialog {

    private ActionListener actionListener;

    private TextView photoGalleryView, takeCameraView, cancelView;

    private View rootView;

    /**
     * True from the start to the end of the hide animation, and read by dismiss.
     */
    private boolean animating = false;

    public ActionSheetDialog(@NonNull Context context) {
        super(context, R.style.ios_bottom_dialog);
        setContentView(R.layout.dialog_ios_bottom_layout);
        rootView = findTypedView(R.id.mRootView);
        photoGalleryView = findTypedView(R.id.tv_photo_gallery);
        takeCameraView = findTypedView(R.id.tv_take_camera);
        cancelView = findTypedView(R.id.tv_cancel);

        photoGalleryView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPhotoGallery();
            }
            dismiss();
        });

        takeCameraView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onTakeCamera();
            }
            dismiss();
        });

        cancelView.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            int screenHeight = DisplayUtils.getScreenHeight(getContext());
            // The width is the shorter screen side: 1080x2340 in portrait and 2340x1080 in
            // landscape both give 1080.
            params.width = screenWidth < screenHeight ? screenWidth : screenHeight;
            getWindow().setAttributes(params);
        }
        setCanceledOnTouchOutside(true);  //控制点击对话框外部然后消失
        setCancelable(true);   //控制点击后退键或者搜索键来取消弹出的对话框，默认为true 可以取消,false为不能 ,
    }

    private void startShowAnimation() {
        if (rootView == null) {
            return;
        }
        // Y moves from one full own height below its place up to its place, so the sheet rises
        // from the bottom over 200 ms while fading in; fill-after keeps the end state.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);
        rootView.startAnimation(set);
    }

    private void startHideAnimation() {
        if (rootView == null) {
            return;
        }
        // Mirrors the show animation: Y goes from 0 to one own height down while alpha drops to 0,
        // and fill-after keeps the sheet hidden until the window goes.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translate);
        set.addAnimation(alpha);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // ActionSheetDialog.super.dismiss skips the overridden dismiss, which would start
                // another hide animation. It is posted so that it runs after this callback
                // returns, and any exception it throws is logged rather than thrown.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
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

    public <T extends View> T findTypedView(@IdRes int id) {
        // The cast is unchecked and the type comes from the assignment target, so a mismatched
        // view fails with ClassCastException where the result is used.
        return (T) super.findViewById(id);
    }

    @Override
    public void show() {
        super.show();
        startShowAnimation();
    }

    @Override
    public void dismiss() {
        // Ignored while the hide animation runs; otherwise the animation starts and the window
        // closes only when it ends.
        if (animating) {
            return;
        }
        startHideAnimation();
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Hides the gallery row and relabels the camera row, so "save image" still arrives through
     * ActionListener.onTakeCamera().
     */
    public void showSaveImageOption() {
        photoGalleryView.setVisibility(View.GONE);
        takeCameraView.setText("保存图片");
    }

    public interface ActionListener {
        /**
         * This is the only abstract method, so a lambda can implement the listener and will then
         * receive gallery clicks.
         */
        void onPhotoGallery();

        /**
         * Hands the click on to onCamera, the name the older screens implement.
         */
        default void onTakeCamera() {
            onCamera();
        }

        /**
         * Does nothing by default, so when neither camera method is overridden the camera row only
         * dismisses.
         */
        default void onCamera() {
        }
    }

}
