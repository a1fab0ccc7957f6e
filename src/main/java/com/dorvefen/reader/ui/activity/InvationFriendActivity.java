/*
 * Runs an invite-friends screen that pages between two share cards, both inflated from one layout
 * and each showing a QR code and the user's nickname. initData asks the presenter to load share
 * data, and showShareInfo, the view callback that receives it, builds the two pages and installs
 * them in the ViewPager. A radio group and the pager keep each other's selection in step. Tapping
 * the front card checks camera permission and opens a square-crop picker. The picked file goes to
 * the presenter, and showShareImage stores the result and redraws the front background. A long
 * press saves a card as a PNG on a pool thread, and the title's right view shares the current card
 * as a bitmap.
 */
package com.dorvefen.reader.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.data.entity.main.InvationShareBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.dialog.ActionSheetDialog;
import com.dorvefen.jiaoyu.dialog.InvationTipsDialog;
import com.dorvefen.reader.mvp.contract.InvationFriendContract;
import com.dorvefen.reader.mvp.presenter.InvationFriendPresenter;
import com.dorvefen.jiaoyu.ui.adapter.ViewPagerAdapter;
import com.dorvefen.reader.ui.adapter.transformer.GalleryTransformer;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ImageViewUtils;
import com.matisse.Matisse;
import com.matisse.widget.CropImageView;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能：邀请好友Activity
 */

public class InvationFriendActivity extends BaseMvpActivity<InvationFriendPresenter>
        implements View.OnClickListener, InvationFriendContract.View {

    /**
     * Touches on this container are forwarded to the pager in initData, so swipes outside the
     * pager still page it.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.rg_label)
    RadioGroup mRgLabel;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Static, so every instance shares these four threads. saveBitmap runs its file writes here
     * instead of on the default AsyncTask executor.
     */
    public static ExecutorService threadPool = Executors.newFixedThreadPool(4);

    /**
     * onRequestPermissionsResult only acts on results carrying this code.
     */
    private final static int REQUEST_CAMERA = 200;
    /**
     * onActivityResult only handles picker results carrying this code.
     */
    private final static int REQUEST_IMAGE = 26;
    /**
     * Reused for every update; showShareImage sets only share_img before sending it.
     */
    private UpdateUserInfo userInfo = new UpdateUserInfo();
    private ViewPagerAdapter adapter;
    /**
     * The index matches the pager position, with 0 for the front card and 1 for the back;
     * shareCurrentPage looks pages up by the current item.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Front card background, which stays null until showShareInfo has built the pages;
     * showShareImage checks for that.
     */
    private ImageView invationBgView;
    /**
     * The front card's badge animation, kept so captures can restart it and onDestroy can cancel
     * it.
     */
    private AnimationSet animationSet;

    @Override
    public InvationFriendPresenter createPresenter() {
        return new InvationFriendPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invationfriend;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setTitleText("分享好友");

        // The title's right view shares whichever card is showing.
        getTitleRightView().setOnClickListener(v -> onShareClick(v));
    }

    void onShareClick(View v) {
        shareCurrentPage();
    }

    @Override
    public void initListener() {
        // Any checked id other than rbtn_label1 selects page 1.
        mRgLabel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_label1) {
                    switchPage(0);
                } else {
                    switchPage(1);
                }
            }
        });

        // Reverse direction: check() fires the radio listener above, which asks switchPage for the
        // index the pager already shows.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    mRgLabel.check(R.id.rbtn_label1);
                } else {
                    mRgLabel.check(R.id.rbtn_label2);
                }
            }
        });
    }

    /**
     * Returns the pager's own result, so the touch counts as consumed only when the pager consumes
     * it.
     */
    boolean dispatchPagerTouch(View v, MotionEvent evt) {
        return mViewPager.dispatchTouchEvent(evt);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        ll_content.setOnTouchListener((v, evt) -> dispatchPagerTouch(v, evt));

        // The data arrives later through showShareInfo.
        mPresenter.loadShareInfo();

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.rl_invation_tips)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_invation_tips:
                InvationTipsDialog invationTipsDialog = new InvationTipsDialog(mContext);
                // Until share data has loaded, the dialog is shown with whatever content it has by
                // default.
                if (mPresenter.shareBean != null)
                    invationTipsDialog.setContent(mPresenter.shareBean.getShare_info().getTitle(),
                            mPresenter.shareBean.getShare_info().getDesc());
                invationTipsDialog.show();
                break;
        }
    }

    /**
     * Loops the animation it is attached to with no end: each time it ends, it is reset, given a
     * fresh listener and started again.
     */
    private class ReStartAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animation.reset();
            animation.setAnimationListener(new ReStartAnimationListener());
            animation.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    @Override
    public void showShareInfo(InvationShareBean shareBean) {
        // createPageViews appends the two cards to pageViews, and the adapter receives that same
        // list.
        adapter = new ViewPagerAdapter(createPageViews(shareBean));
        mViewPager.setAdapter(adapter);

        // false keeps the normal drawing order of the pages.
        mViewPager.setPageTransformer(false, new GalleryTransformer());
    }

    @Override
    public void showShareImage(String shareImg, boolean needUploadIcon, String url) {
        // The returned image reference is stored on the reused userInfo and sent to the presenter.
        userInfo.share_img = shareImg;
        mPresenter.updateUserInfo(userInfo);

        // Null when the pages have not been built yet, in which case only the user info is
        // updated.
        if (invationBgView != null)
            GlideUtils.loadImage(mContext, invationBgView, url, R.drawable.head_default);
    }

    @Override
    public void onStatusUpdate(String type, int status) {

    }

    /**
     * The front card is added first and the back card second, giving positions 0 and 1.
     */
    public ArrayList<View> createPageViews(InvationShareBean shareBean) {
        pageViews.add(createFrontView(shareBean));
        pageViews.add(createBackView(shareBean));
        return pageViews;
    }


    public View createFrontView(InvationShareBean shareBean) {
        View view = getLayoutInflater().inflate(R.layout.item_invation_view, null);
        // Kept in a field so showShareImage can replace this image later.
        invationBgView = ((ImageView) view.findViewById(R.id.imv_invation_bg));
        GlideUtils.loadImage(this, invationBgView, shareBean.getShare_img(),
                R.drawable.share_invation_default);

        ImageView imtSelf = (ImageView) view.findViewById(R.id.imv_invation_self_doing);
        imtSelf.setVisibility(View.VISIBLE);

        // true makes the child animations share the set's interpolator.
        animationSet = new AnimationSet(true);
        Animation animationBallScale = AnimationUtils.loadAnimation(mContext, R.anim.balloonscale);
        Animation animationBallAlpha = AnimationUtils.loadAnimation(mContext, R.anim.balloonalpha);
        animationSet.addAnimation(animationBallScale);
        animationSet.addAnimation(animationBallAlpha);
        // fillAfter keeps the badge at its last frame between restarts.
        animationSet.setFillAfter(true);
        imtSelf.startAnimation(animationSet);
        // The listener is attached after start, so it fires at the first end and begins the loop.
        animationSet.setAnimationListener(new ReStartAnimationListener());

        ImageView mImvCode = ((ImageView) view.findViewById(R.id.imv_code));
        GlideUtils.loadImage(this, mImvCode, shareBean.getQrcode(), R.drawable.icon_login_default);

        TextView mQRName = ((TextView) view.findViewById(R.id.tv_qrName));
        mQRName.setText(UserPrefManager.getUserInfo().nickname);
        // A tap leads to the permission check and then the image picker.
        view.setOnClickListener((v) -> onPickImageClick(v));
        // Returns true, so the long press consumes the gesture.
        view.setOnLongClickListener((v) -> onFrontLongClick(view, v));
        return view;
    }

    void onPickImageClick(View v) {
        onPickImageAction();
    }

    boolean onFrontLongClick(View view, View v) {
        // Position 0 marks the front card, so saveBitmap hides the animated badge while capturing.
        showSaveDialog(view, 0);

        return true;
    }

    public void onPickImageAction() {
        requestCameraPermission();
    }


    /**
     * Same layout as the front card, but the background comes from share_info's picture, there is
     * no tap action and the badge is never shown or animated.
     */
    public View createBackView(InvationShareBean shareBean) {
        View view = getLayoutInflater().inflate(R.layout.item_invation_view, null);
        ImageView ivBackBg = ((ImageView) view.findViewById(R.id.imv_invation_bg));
        GlideUtils.loadImage(this, ivBackBg,
                shareBean.getShare_info().getPicture(), R.drawable.icon_login_default);
        ImageView mImvCode = ((ImageView) view.findViewById(R.id.imv_code));
        GlideUtils.loadImage(this, mImvCode, shareBean.getQrcode(), R.drawable.icon_login_default);
        TextView mQRName = ((TextView) view.findViewById(R.id.tv_qrName));
        // requireNonNull throws NullPointerException if no user info is stored.
        mQRName.setText(Objects.requireNonNull(UserPrefManager.getUserInfo()).nickname);
        view.setOnLongClickListener((v) -> onBackLongClick(view, v));
        return view;
    }

    boolean onBackLongClick(View view, View v) {
        // -1 marks the back card, so saveBitmap captures the layout as it is.
        showSaveDialog(view, -1);
        return false;
    }

    private void showSaveDialog(View targetView, int position) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        // The dialog's onCamera slot performs the save; the gallery slot does nothing.
        dialog.setActionListener(new ActionSheetDialog.ActionListener() {
            @Override
            public void onPhotoGallery() {
            }

            @Override
            public void onCamera() {
                saveBitmap(targetView, position);
            }
        });
        dialog.show();
        // Called after show so the save option is applied to the visible dialog.
        dialog.showSaveImageOption();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the front card was never built.
        if (animationSet != null) {
            animationSet.cancel();
            animationSet.reset();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void saveBitmap(View view, int position) {
        RelativeLayout mLayout = ((RelativeLayout) view.findViewById(R.id.rl_viewBitmap));
        Bitmap bitmap;
        // Front card: the badge is stopped and hidden so it is left out of the capture, then shown
        // and restarted with the stored animationSet.
        if (position >= 0) {
            ImageView animSelf = (ImageView) view.findViewById(R.id.imv_invation_self_doing);
            animSelf.clearAnimation();
            animSelf.setVisibility(View.GONE);
            bitmap = ImageViewUtils.getViewBitmap(mLayout);
            animSelf.setVisibility(View.VISIBLE);
            animSelf.startAnimation(animationSet);
        } else {
            bitmap = ImageViewUtils.getViewBitmap(mLayout);
        }

        // Effectively final copy so the anonymous task can read it.
        Bitmap finalBitmap = bitmap;
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // The task is a raw AsyncTask, so the Object[] arguments are cast to Void[] for
                // saveToFile.
                return saveToFile((Void[]) objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                // The result is the saved path, or null when the write threw IOException.
                onSaved((String) o);
            }

            protected String saveToFile(Void... params) {
                try {
                    // The file is named from the current time in milliseconds plus .png and
                    // written to the picture directory.
                    return AppPathHelper.saveBitmap(mContext, finalBitmap, AppPathHelper.getPicDir(), System.currentTimeMillis() + ".png");
                } catch (IOException e) {
                    return null;
                }
            }

            protected void onSaved(String result) {
                ToastUtils.showShort("保存成功");
                super.onPostExecute(result);
            }
        }.executeOnExecutor(threadPool, new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code or status go straight to super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            // Only the first selected path is used; the file is uploaded only when it exists.
            List<String> mSelectPaths = Matisse.Companion.obtainPathResult(data);
            File file = new File(mSelectPaths.get(0));
            if (FileUtils.isFileExists(file)) {
                mPresenter.uploadImage(file);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //===========================Request Permission=================================================
    private void requestCameraPermission() {
        // The request's answer arrives in onRequestPermissionsResult under REQUEST_CAMERA.
        String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, REQUEST_CAMERA);
        } else {
            // Permission is already granted, so the picker opens at once.
            AppUtil.pickImageWithCrop(this, CropImageView.Style.SQUARE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults array is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtil.pickImageWithCrop(this, CropImageView.Style.SQUARE);
            } else {
                showToast("该权限被拒绝，无法继续使用！");
            }
        }
        // super is called for every request code, whether or not it was handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressLint("StaticFieldLeak")
    public void shareCurrentPage() {
        // Empty until showShareInfo has built the pages.
        if (pageViews.size() > 0) {
            int position = mViewPager.getCurrentItem();
            // Position 0 maps to 0 for the front card and any other position to -1, the same
            // convention saveBitmap uses.
            int backToFront = position == 0 ? 0 : -1;
            View v = pageViews.get(position);
            if (v != null) {
                RelativeLayout mLayout = ((RelativeLayout) v.findViewById(R.id.rl_viewBitmap));
                Bitmap saveImage;

                if (backToFront >= 0) {
                    ImageView animSelf = (ImageView) v.findViewById(R.id.imv_invation_self_doing);
                    animSelf.clearAnimation();
                    animSelf.setVisibility(View.GONE);
                    saveImage = ImageViewUtils.getViewBitmap(mLayout);
                    animSelf.setVisibility(View.VISIBLE);
                    // The badge is restarted with the shared animationSet, which keeps its restart
                    // listener.
                    animSelf.startAnimation(animationSet);
                } else {
                    saveImage = ImageViewUtils.getViewBitmap(mLayout);
                }

                // The presenter receives the captured bitmap for the share dialog.
                mPresenter.showShareDialog(mContext, saveImage);
            }
        }
    }

    /**
     * 该方法用于切换主页面显示
     */
    private void switchPage(int pageIndex) {
        // Ignores requests made before the adapter is set, for example a radio change before share
        // data arrives. With two pages, only indices 0 and 1 pass.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && mViewPager.getAdapter().getCount() > pageIndex) {
            mViewPager.setCurrentItem(pageIndex);
        }
    }
}
