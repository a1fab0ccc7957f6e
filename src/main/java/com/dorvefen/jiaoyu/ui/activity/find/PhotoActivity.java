/*
 * Shows a set of images, given by URL in the launching Intent, as a horizontal one-page-at-a-time
 * list with a "current / total" indicator. The user can save the shown picture by long press and
 * share the current picture to a chosen platform. handleIntent reads the URL list, the starting
 * URL and the share flag. initView builds the list from that data, and initData then scrolls to
 * the starting index and sets the indicator text. initData therefore relies on layoutManager
 * created in initView, and initView relies on the list read in handleIntent. currentPosition is
 * updated each time scrolling comes to rest, and the indicator follows it. When a share completes,
 * a transmit request is sent if a token, page type and find id are all present.
 */
package com.dorvefen.jiaoyu.ui.activity.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.dialog.ShareMethodDialog;
import com.dorvefen.jiaoyu.share.ShareInitUtils;
import com.dorvefen.jiaoyu.ui.adapter.PhotoAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ScreenSwitchUtils;
import com.dorvefen.jiaoyu.utils.ShareResultListener;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoActivity extends BaseActivity {

    /**
     * Extras are read under these keys: the first three and shareVisibleKey in handleIntent, and
     * pageTypeKey and findIdKey in the share listener.
     */
    public static String imgUrlListKey = "imgUrlList";
    public static String currentImgUrlKey = "currentImgUrl";
    public static String pageTypeKey = "pageType";
    public static String findIdKey = "findId";
    public static String shareVisibleKey = "shareVisible";
    /**
     * The same keys under the names the Q&A list uses.
     */
    public static final String EXTRA_PHOTO_LIST = "imgUrlList";
    public static final String EXTRA_CURRENT_PHOTO = "currentImgUrl";
    /**
     * Same value as shareVisibleKey, so this extra sets whether the share icon is visible rather
     * than acting as a separate flag.
     */
    public static final String EXTRA_PHOTO_FLAG = "shareVisible";

    /**
     * Assigned by PhotoActivity_ViewBinding, so they are null until that binding has run.
     */
    RecyclerView mRecyclerView;
    TextView mTvIndicator;
    ImageView mIvBack;
    ImageView mIvShare;

    /**
     * Replaced by the Intent's list in handleIntent; the adapter is later given this same list
     * object.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    /**
     * Index of the shown image; it stays 0 when the starting URL is empty or not in the list.
     */
    private int currentPosition;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private PhotoAdapter photoAdapter;
    private ScreenSwitchUtils screenSwitchUtils;
    /**
     * Stays true when the Intent has no shareVisible extra.
     */
    private boolean shareVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The list extra must be present, because the loop below and later size calls dereference
        // it directly.
        imgUrlList = intent.getStringArrayListExtra(imgUrlListKey);
        String currentImgUrl = intent.getStringExtra(currentImgUrlKey);
        shareVisible = intent.getBooleanExtra(shareVisibleKey, true);
        // Linear scan that stops at the first equal URL, so with duplicates the earliest one wins;
        // for example, with list [a, b, c] and current b, currentPosition becomes 1.
        if (!TextUtils.isEmpty(currentImgUrl)) {
            for (int i = 0; i < imgUrlList.size(); i++) {
                if (imgUrlList.get(i).equals(currentImgUrl)) {
                    currentPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDarkMode(this, false);

        //设置水平滚动列表
        layoutManager = new LinearLayoutManager(PhotoActivity.this);
        //设置水平
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal LinearLayoutManager lays the images out side by side.
        mRecyclerView.setLayoutManager(layoutManager);

        //设置每次滑动一项
        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each swipe on exactly one item, so the view it finds is the
        // image being shown.
        snapHelper.attachToRecyclerView(mRecyclerView);

        photoAdapter = new PhotoAdapter(R.layout.item_photo);
        mRecyclerView.setAdapter(photoAdapter);
        // The adapter gets the list read in handleIntent, so indexes here match imgUrlList.
        photoAdapter.setNewData(imgUrlList);

        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        mIvShare.setVisibility(shareVisible ? View.VISIBLE : View.GONE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only at rest, after the snap has finished, is the snapped view's position taken
                // as current, so the indicator does not flicker during a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = layoutManager.getPosition(snapHelper.findSnapView(layoutManager));
                    updateIndicator();
                }
            }
        });

        photoAdapter.setOnPicLongClickListener(new PhotoAdapter.OnPicLongClickListener() {
            @Override
            public void onPicLongClick(int position, Drawable picDrawable) {
                // The saved name is derived from the URL plus ".png"; if that file already exists
                // in the picture directory, a toast is shown and no new save starts.
                String picName = AppUtil.getFileNameFromUrl(imgUrlList.get(position)) + ".png";
                if (FileUtils.isFileExists(AppPathHelper.getPicDir() + picName)) {
                    ToastUtils.showShort("您已经保存过啦");
                    return;
                }

                // The drawable is converted to a Bitmap and written inside the callable; the
                // success toast is shown from onNext with the value saveBitmap returns.
                new RxObservable<String>()
                        .fromCallable(new RxCallable<String>() {
                            @Override
                            public String call() throws Exception {
                                Bitmap currentBit = ConvertUtils.drawable2Bitmap(picDrawable);
                                return AppPathHelper.saveBitmap(mContext, currentBit, AppPathHelper.getPicDir(), picName);
                            }
                        })
                        .subscribe(new RxObserver<String>() {
                            @Override
                            public void onNext(String result) {
                                ToastUtils.showShort("图片保存成功");
                            }
                        });
            }
        });
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void initData() {
        // Jumps without animation to the index found in handleIntent; the scroll listener does not
        // fire for this, so the indicator is set directly.
        layoutManager.scrollToPosition(currentPosition);
        updateIndicator();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new instance is made on each onStart and stopped in onStop; both orientation callbacks
        // are empty.
        screenSwitchUtils = new ScreenSwitchUtils(this);
        screenSwitchUtils.setOrientationListener(new ScreenSwitchUtils.onScreenOrientationChangeListener() {
            @Override
            public void onPortraitOrientation() {
            }

            @Override
            public void onLandscapeOrientation() {
            }
        });
        screenSwitchUtils.resume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        screenSwitchUtils.stop();
    }

    private void updateIndicator() {
        try {
            // Shows a 1-based index; for example, position 0 of 3 images gives "1 / 3". Any
            // exception is logged instead of thrown.
            mTvIndicator.setText(String.format("%1$s / %2$s", currentPosition + 1, imgUrlList.size()));
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Share runs only while currentPosition indexes the list, so an empty list never
                // opens the dialog.
                if (currentPosition >= 0 && currentPosition < imgUrlList.size()) {
                    showShareDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    public ShareResultListener shareResultListener = new ShareResultListener() {
        // Called when a share finishes; it reads the page type and find id from the launching
        // Intent and sends a transmit request, whose result is not observed.
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            //转发数
            String token = UserPrefManager.getToken();
            String pageType = getIntent().getStringExtra(pageTypeKey);
            String findId = getIntent().getStringExtra(findIdKey);
            // Any of the three values being empty skips the request with no message to the user.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(pageType) || TextUtils.isEmpty(findId)) {
                return;
            }
            RetrofitUtils.getHttpService().shareTransmit(token, pageType, findId).compose(RxSchedulers.applySchedulers(mContext)).subscribe();
        }
    };

    private void showShareDialog() {
        // With zero velocity, findTargetSnapPosition gives the index the pager rests on now; it is
        // computed again here instead of using currentPosition, and an index out of range (such as
        // -1) opens no dialog.
        int position = snapHelper.findTargetSnapPosition(layoutManager, 0, 0);
        if (position >= imgUrlList.size() || position < 0) {
            return;
        }

        ShareMethodDialog shareMethodDialog = new ShareMethodDialog(mContext);
        shareMethodDialog.show();
        shareMethodDialog.hideBottomArea();
        shareMethodDialog.setShareListener(new ShareBaseClickListener() {

            @Override
            public void onWechatClick() {
                // Each platform click shares the URL at the position taken when the dialog opened,
                // with an empty second string and shareResultListener to handle completion.
                ShareInitUtils.onShareUrlPic(1, imgUrlList.get(position), "", shareResultListener);
            }

            @Override
            public void onWechatMomentsClick() {
                ShareInitUtils.onShareUrlPic(5, imgUrlList.get(position), "", shareResultListener);
            }

            @Override
            public void onWeiboClick() {
                ShareInitUtils.onShareUrlPic(3, imgUrlList.get(position), "", shareResultListener);
            }

            @Override
            public void onQQClick() {
                ShareInitUtils.onShareUrlPic(4, imgUrlList.get(position), "", shareResultListener);
            }

            @Override
            public void onQZoneClick() {
                ShareInitUtils.onShareUrlPic(4, imgUrlList.get(position), "", shareResultListener);
            }

            @Override
            public void onReportClick() {

            }
        });
    }
}
