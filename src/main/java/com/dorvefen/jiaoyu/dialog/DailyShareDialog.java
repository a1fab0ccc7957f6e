/*
 * Wraps an AlertDialog that fills the screen over a transparent background and offers one picture
 * to four share targets or saves it. The constructor builds and shows the dialog at once.
 * loadShareImage then displays the image and keeps its bitmap and a file name for saving. Each
 * share row calls the ShareBaseClickListener if one is set and closes the dialog, and a tap on the
 * surrounding container also closes it.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.call.OnSavePicListener;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

import io.reactivex.functions.Consumer;

public class DailyShareDialog implements View.OnClickListener {

    private Context context;

    private AlertDialog dialog;

    private ShareBaseClickListener shareClickListener;

    private String shareFileName;

    private Bitmap shareBitmap;

    public void setOnSavePicListener(OnSavePicListener listener) {
    }

    public DailyShareDialog(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(this.context).create();
        // Shown before its window is set up, because AlertDialog installs its own layout on first
        // show and would replace content set earlier; the size, background and layout below go
        // onto the live window.
        dialog.show();
        //控制dialog弹窗大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        //控制dialog弹窗的背景，设置为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setContentView(R.layout.dialog_daily_share);
        dialog.setCanceledOnTouchOutside(true);  //控制点击对话框外部然后消失dialog
        dialog.setCancelable(true);           //控制点击后退键或者搜索键来取消弹出的dialog，默认为true 可以取消,false为不能 ,
        dialog.findViewById(R.id.rl_sinaWeibo).setOnClickListener(this);
        dialog.findViewById(R.id.rl_QQ).setOnClickListener(this);
        dialog.findViewById(R.id.rl_wxchat).setOnClickListener(this);
        dialog.findViewById(R.id.rl_wxmonent).setOnClickListener(this);
        dialog.findViewById(R.id.rl_savePic).setOnClickListener(this);
        dialog.findViewById(R.id.layout_container).setOnClickListener(this);
        // The picture has a listener but no case in onClick, so taps on it do nothing and do not
        // close the dialog.
        dialog.findViewById(R.id.ic_pic).setOnClickListener(this);
        prepare(context);
    }

    private void prepare(Context context) {}

    public void showDialog() {
        // Shows the same dialog again after dismissDialog, with the views and listener as they
        // were.
        dialog.show();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    //分享图片
    public void loadShareImage(String shareimage) {
        // The file name comes from the image address plus .png; saving falls back to
        // dailyShare.png only while no image has been loaded.
        shareFileName = AppUtil.toFileName(shareimage) + ".png";
        ImageView imv_share_pic = dialog.findViewById(R.id.ic_pic);
        GlideUtils.loadImage(
                this.context,
                imv_share_pic,
                shareimage,
                (int) ValuesUtil.getDimension(this.context, R.dimen.x10),
                false,
                false,
                false,
                false,
                new GlideUtils.OnBitmapCompleteListener() {
                    @Override
                    public void onComplete(Bitmap imgBitmap) {
                        // shareBitmap stays null until Glide delivers the bitmap, so a save before
                        // that passes null to saveBitmap.
                        shareBitmap = imgBitmap;
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the backdrop container closes the dialog without notifying the listener.
            case R.id.layout_container:
                dismissDialog();
                break;
            case R.id.rl_sinaWeibo:
                if (shareClickListener != null) {
                    shareClickListener.onWeiboClick();
                }
                dismissDialog();
                break;
            case R.id.rl_QQ:
                if (shareClickListener != null) {
                    shareClickListener.onQQClick();
                }
                dismissDialog();
                break;
            case R.id.rl_wxchat:
                if (shareClickListener != null)
                    shareClickListener.onWechatClick();
                dismissDialog();
                break;
            case R.id.rl_wxmonent:
                if (shareClickListener != null)
                    shareClickListener.onMomentsClick();
                dismissDialog();
                break;
            case R.id.rl_savePic:
                if (TextUtils.isEmpty(shareFileName)) {
                    shareFileName = "dailyShare.png";
                }
                // saveBitmap runs in the callable, and the toast appears only after it returns
                // true; dismissDialog is called right after subscribing, without waiting for the
                // result.
                new RxObservable<Boolean>()
                        .fromCallable(new RxCallable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                AppPathHelper.saveBitmap(context, shareBitmap, AppPathHelper.getPicturePath(), shareFileName);
                                return true;
                            }
                        })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                ToastUtils.show("保存成功");
                            }
                        });
                dismissDialog();
                break;
        }
    }

    public void setShareClickListener(ShareBaseClickListener shareClickListener) {
        // May be set at any time after construction, because each click reads the field when it
        // happens.
        this.shareClickListener = shareClickListener;
    }
}
