/*
 * Runs a detail screen that shows an item's HTML intro in a WebView, an optional audio or video
 * player, and a two-tab pager of intro and user comments, acting as the view for a presenter that
 * holds the item id, content type and loaded detail. parseIntent copies extras into the presenter
 * and local fields, initView builds the WebView and the pager pages, initListener wires the tab
 * and pager listeners, and initData asks the presenter to load the detail and binds the comment
 * list. The presenter then calls back the show methods to fill the header, player and like or
 * collect state. onNewIntent either rebuilds the page for a different id or scrolls to a given
 * comment. Lifecycle methods pause, resume and release the players and the WebView.
 */
package com.dorvefen.jiaoyu.ui.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.event.CommentEvent;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.FindBookDetailContract;
import com.dorvefen.jiaoyu.mvp.presenter.FindBookDetailPresenter;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.adapter.ViewPagerAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ScreenSwitchUtils;
import com.dorvefen.jiaoyu.widget.AudioPlayView;
import com.dorvefen.jiaoyu.widget.CommentListLayout;
import com.dorvefen.jiaoyu.widget.LandLayoutVideo;
import com.dorvefen.jiaoyu.widget.NestedScrollWebView;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 发现书籍详情
 */
public class FindBookDetailActivity extends BaseMvpActivity<FindBookDetailPresenter> implements FindBookDetailContract.View, View.OnClickListener {

    /**
     * Fields tagged with BindView are filled by ButterKnife from the layout; webView below has no
     * binding and is created in initWebView.
     */
    @BindView(R.id.imv_find_contract)
    ImageView imv_find_contract;
    @BindView(R.id.tv_find_contract)
    TextView tv_find_contract;
    @BindView(R.id.tv_fabulous_count)
    TextView tv_fabulous_count;
    @BindView(R.id.imv_author_head)
    ImageView imv_author_head;
    @BindView(R.id.tv_autho_name)
    TextView tv_autho_name;
    @BindView(R.id.playerVideo)
    LandLayoutVideo playerVideo;
    @BindView(R.id.audioView)
    AudioPlayView audioView;
    /**
     * Built in code rather than taken from the layout, then added as the first pager page;
     * onKeyDown and onDestroy check it for null.
     */
    NestedScrollWebView webView;
    @BindView(R.id.imv_fabulous)
    ImageView imv_fabulous;
    @BindView(R.id.ll_bottom_comment)
    LinearLayout ll_bottom_comment;
    @BindView(R.id.tv_goRegister)
    TextView tv_goRegister;
    @BindView(R.id.iv_save_pic_all)
    ImageView ivSavePicAll;
    @BindView(R.id.iv_save_txt)
    ImageView ivSaveTxt;
    @BindView(R.id.vs_guide_join_vip)
    ViewStub mVsGuideJoinVip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.tv_viewers)
    TextView tvViewers;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Created before the base onCreate runs; onStart and onStop call it without a null check.
     */
    private ScreenSwitchUtils screenSwitchUtils;


    /**
     * Parallel lists: index 0 is the intro WebView and index 1 the comment list. initListener sets
     * the title of tab 1, and bindComments and onNewIntent switch to page 1, so this order must
     * hold.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Created in initView, so initListener and bindComments need initView to have run first.
     */
    private CommentListLayout commentListLayout;
    /**
     * 是否可以一键保存
     */
    private boolean isOneKeyEnabled;
    /**
     * Extra key read in parseIntent with default false; when true the save buttons and their guide
     * are shown.
     */
    public static String CAN_ONE_KEY = "canOneKey";


    @Override
    protected FindBookDetailPresenter createPresenter() {
        return new FindBookDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before the base onCreate call.
        screenSwitchUtils = new ScreenSwitchUtils(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findbook_detail;
    }

    @Override
    protected void parseIntent(Intent intent) {
        // With no extras nothing is read, and the presenter keeps its current id and type.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            presenter.contentType = bundle.getInt("pageType");
            presenter.findId = bundle.getString("id");
            // The "isUnline" flag becomes presenter.isLoading, which chooses between the comment
            // bar and the register button here and in showSignedUp.
            presenter.isLoading = bundle.getBoolean("isUnline", false);
            isOneKeyEnabled = bundle.getBoolean(CAN_ONE_KEY, false);
            // Null when the extra is absent; later code only tests it with TextUtils.isEmpty,
            // which accepts null.
            commentId = bundle.getString("commentId");
        }
    }

    @Override
    protected void initView() {
        presenter.context = this;
        showTitle(getIntent().getStringExtra("title"));
        // The right title view opens the presenter's share dialog.
        getRightTitleView().setOnClickListener(view -> {
            presenter.showShareDialog(context);
        });

        // In presenter.isLoading mode the bottom comment bar is replaced by the register button.
        if (presenter.isLoading) {
            ll_bottom_comment.setVisibility(View.GONE);
            tv_goRegister.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_comment.setVisibility(View.VISIBLE);
            tv_goRegister.setVisibility(View.GONE);
        }

        // Must run before the WebView is added to pageViews; otherwise a null page would be added.
        initWebView();

        if (isOneKeyEnabled) {
            setSaveButtonsVisible(true);
            showOneKeyGuide();
        }
        // A new comment list is made on every initView call, including the one from onNewIntent.
        commentListLayout = new CommentListLayout(context);
        // 默认显示简介
        pageViews.add(webView); // 课程简介
        pageViews.add(commentListLayout); // 用户评论
        pageTitles.add("课程简介");
        pageTitles.add("用户评论");
        // A new adapter is set each call, so a rebuild from onNewIntent shows the refreshed lists.
        mViewPager.setAdapter(new ViewPagerAdapter(pageViews, pageTitles));
        mTabLayout.setViewPager(mViewPager);
    }


    private void initWebView() {
        // Created only once; a second initView from onNewIntent reuses the same WebView and
        // client.
        if (this.webView == null) {
            webView = new NestedScrollWebView(getApplicationContext());
            AppUtil.setupWebView(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Links whose URL contains "qnres" open PhotoActivity with the detail's full
                    // image list, the tapped URL, the type string and the id. Returning true stops
                    // the WebView from loading it. This needs presenter.findBookDetail to be
                    // loaded already.
                    if (url.contains("qnres")) {
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putStringArrayListExtra(PhotoActivity.imgUrlListKey, presenter.findBookDetail.getImgUrlList());
                        intent.putExtra(PhotoActivity.currentImgUrlKey, url);
                        intent.putExtra(PhotoActivity.pageTypeKey, presenter.getTypeStr());
                        intent.putExtra(PhotoActivity.findIdKey, presenter.findId);
                        startActivity(intent);
                        return true;
                    } else {
                        // Any other URL falls back to the default WebViewClient handling.
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                }
            });
        }
    }


    @Override
    protected void initListener() {
        initToolbar();
        // Registers this screen for the Subscribe methods Event and OnVipStatusEvent.
        registerEventBus();
        // Audio controls are routed to the presenter's listener.
        audioView.setMediaUiControlLister(presenter.mediaUiControlListener);
        commentListLayout.setOnCommentLoadListener(new CommentListLayout.OnCommentLoadListener() {
            @Override
            public void onCommentLoaded(@NotNull String counts) {
                // "用户评论 " is five characters, so the span from index 4 covers the space and the
                // count. For counts "12" the text is "用户评论 12" (length 7), and indices 4 to 6 are
                // drawn at 65% size.
                SpannableString spannableString = new SpannableString("用户评论 " + counts);
                spannableString.setSpan(new RelativeSizeSpan(0.65f), 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Index 1 is the comment tab, matching the order in initView.
                mTabLayout.getTitleView(1).setText(spannableString);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // When one-key saving is on, the save buttons show only on the intro page
                // (position 0) and hide on the comment page.
                if (isOneKeyEnabled) {
                    setSaveButtonsVisible(position == 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Closes any open FindLearnDetailActivity through AppManager before this detail loads.
        AppManager.getInstance().finishActivity(FindLearnDetailActivity.class);
        presenter.loadDetail(0, false, false);
        bindComments();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showBookInfo(FindBookDetailBean detail) {
        showTitle(detail.getName());
        tvTitleDes.setText(detail.getSub_name());
        // The hot count is formatted by AppUtil and followed by "人观看".
        tvViewers.setText(AppUtil.formatPlayCountChinese(detail.getHot_num()) + "人观看");
        // The raw collect count is shown as text; showCollectResult later parses this same text to
        // adjust it.
        tv_find_contract.setText(detail.getCollect_num());
    }

    @Override
    public void showTitleInfo(String htContent, String img) {
        // The HTML goes through presenter.resizeImages and is loaded with a null base URL and no
        // history URL.
        webView.loadDataWithBaseURL(null, presenter.resizeImages(htContent), "text/html", "UTF-8", null);
        // The string "no" means there is no audio data; img must not be null, since equals is
        // called on it.
        if (!img.equals("no")) {
            audioView.setMusicData(presenter.contentType, img, presenter.findId);
        }

    }

    @Override
    public void showAudioSource(String videourl, String mediaid, boolean autoPlayVideo) {
        // The URL is always set up, but the player is shown and started only when autoPlayVideo is
        // true. Otherwise showPlayIndex decides visibility.
        playerVideo.setUp(videourl, true, "");
        if (autoPlayVideo) {
            playerVideo.setVisibility(View.VISIBLE);
            // getCurrentPlayer picks the fullscreen player if one exists.
            getCurrentPlayer().startPlayLogic();
        }
    }

    /**
     * 展示播放状态
     *
     * @param type 1.文字；2.音频；3.视频
     */
    @Override
    public void showPlayIndex(int type) {
        // Any type other than 1, 2 or 3 leaves both players' visibility unchanged.
        if (type == 1) {
            playerVideo.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
        } else if (type == 2) {
            playerVideo.setVisibility(View.GONE);
            audioView.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            playerVideo.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlaylist(List<MusicDataEntity> list) {
        // The presenter is bound before the list is set and the view connects.
        presenter.bindAudioView(audioView);
        audioView.setData(list);
        audioView.connect();
    }

    @Override
    public void showPlayItem(PlayListBean.RowsBean playListBean) {
        if (playListBean != null && this.audioView != null) {
            // Plays the decoded audio address from position 0; nothing happens if the item or
            // audioView is null.
            audioView.playMediaAt(AppUtil.decodeAudioAddress(playListBean.getAudio_address()), 0);
        }
    }

    @Override
    public void showCommentNum(int commentNum) {

    }

    @Override
    public void showPointResult(PointDoBean pointDoBean) {
        // Status 1 selects the active like icon and any other value the idle one; the count is
        // always refreshed through formatCountK.
        if (pointDoBean.status == 1) {
            imv_fabulous.setImageResource(R.drawable.icon_find_pariaseing);
        } else {
            imv_fabulous.setImageResource(R.drawable.icon_find_pariase);
        }
        tv_fabulous_count.setText(AppUtil.formatCountK(String.valueOf(pointDoBean.point_num)));
    }

    @Override
    public void showCollectResult(Boolean updateCount, CollectDoBean collectDoBean) {
        // The new count is derived from the text already shown. For example, "25" with status 1
        // becomes 26, and with status 0 becomes 24. Empty or unparsable text starts from 0.
        if (updateCount) {
            String inputValue = tv_find_contract.getText().toString();
            int collNumInt = 0;
            if (!TextUtils.isEmpty(inputValue)) {
                try {
                    collNumInt = Integer.parseInt(inputValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (collectDoBean.status == 1) {
                collNumInt += 1;
            } else {
                collNumInt -= 1;
            }
            tv_find_contract.setText(AppUtil.formatCountK(String.valueOf(collNumInt)));
        }
        // The icon is updated whether or not the count changed.
        if (collectDoBean.status == 1) {
            imv_find_contract.setImageResource(R.drawable.icon_find_contracting);
        } else {
            imv_find_contract.setImageResource(R.drawable.icon_find_contract);
        }

    }

    /**
     * Set in initVideoPlayer; onPrepared, the lock listener and onQuitFullscreen all use it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set only in onPrepared; onDestroy releases the player only when this is true.
     */
    private boolean videoStarted;

    @Override
    public void initVideoPlayer() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, playerVideo);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Rotation is driven by orientationUtils and the fullscreen button rather than by the
        // player's automatic rotation, and playback does not cache while playing.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Once prepared, the video is marked started so onDestroy knows to release
                        // it.
                        videoStarted = true;
                        // For the Exo2 player, seeks use SeekParameters.NEXT_SYNC, which snaps to
                        // the next sync frame after the target.
                        if (playerVideo.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            ((Exo2PlayerManager) playerVideo.getGSYVideoManager().getPlayer()).setSeekParameter(SeekParameters.NEXT_SYNC);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking the player disables rotation, and unlocking enables it
                            // again.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(playerVideo);


        // The fullscreen button rotates first through orientationUtils, then opens the window
        // fullscreen player; it keeps the action bar and hides the status bar.
        playerVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                playerVideo.startWindowFullscreen(FindBookDetailActivity.this, false, true);
            }
        });
        // The inline player's back button is hidden.
        playerVideo.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void showSpeedDialog() {
        // Each dialog is built by the presenter with this screen's context.
        presenter.showPlaySpeed(context);
    }

    @Override
    public void showTimerDialog() {
        presenter.showTimerTask(context);
    }

    @Override
    public void showPlaylistDialog() {
        presenter.showPlayDetail(context);
    }

    @Override
    public void showTimerOff() {
        if (null != audioView) {
            // Resets the audio timer label to its idle text "定时".
            audioView.setTimerText("定时");

        }
    }

    @Override
    public void showStopAfterCurrent() {
        if (null != audioView) {
            // Shows that playback stops after the current item.
            audioView.setTimerText("播完当前");
        }
    }

    @Override
    public void showSpeedText(String speed) {
        // 设置倍速
        if (null != audioView) {
            audioView.setSpeedText(speed);

        }
    }

    @Override
    public void showSignedUp(boolean isregster) {
        // The register button is greyed only in isLoading mode when the user has already signed
        // up.
        if (presenter.isLoading && isregster) {
            tv_goRegister.setBackgroundColor(ValuesUtil.getColor(context, R.color.colorCDC9C9));
        }
    }

    @Override
    public void setLoading(boolean isVip) {

    }

    @Override
    public void playAudioIfAuto(boolean autoPlayAudio) {

    }


    @Override
    public void onMediaChangeBlocked() {

        // A blocked media change closes the screen through the normal back path.
        onBackPressed();
    }

    @Override
    public void onCommentPosted() {
        // Reloads the list so the posted comment appears.
        commentListLayout.refreshComments();
    }

    @Override
    public void bindComments() {
        // The comments target type "1" with the item id. Any pending commentId is handed to the
        // list so it can scroll to that comment after the refresh.
        commentListLayout.setCommentTarget("1", presenter.findId);
        commentListLayout.setAuto2LocationCommentId(commentId);
        commentListLayout.refreshComments();

        // With a pending commentId the app bar collapses and the comment tab is selected;
        // otherwise the bar expands. The id is then cleared, so a later call does not jump again.
        mAppBarLayout.setExpanded(TextUtils.isEmpty(commentId), true);
        if (!TextUtils.isEmpty(commentId)) {
            mViewPager.setCurrentItem(1, true);
            commentId = "";
        }
    }

    private void showTitle(String title) {
        // The same title goes to the title bar and to the header text view.
        setTitleText(title);
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fabulous:
                // Like and collect requests go to the presenter, which reports back through
                // showPointResult and showCollectResult.
                presenter.submitPoint();
                break;
            case R.id.rl_collection:
                presenter.submitCollect();
                break;
            case R.id.tv_goRegister:
                if (null != presenter.findBookDetail) {
                    // The sign-up web page opens only when the detail is loaded and getIs_sign_up
                    // is 0; the user's token is passed in the URL.
                    if (0 == presenter.findBookDetail.getIs_sign_up()) {
                        X5WebActivity.launch(context, ApiH5.getLearnBaoming(presenter.findId, UserPrefManager.getToken()), "立即报名");
                    }
                }
                break;
            case R.id.iv_save_pic_all:
                //保存图片
                presenter.saveImages();
                break;
            case R.id.iv_save_txt:
                //复制课程文本
                presenter.copyContent();
                break;
            case R.id.rl_send://评论
                // A type 2 comment dialog opens with empty content and no stored draft. Text the
                // dialog passes to setContent is posted through presenter.sendComment.
                CommentDialogFragment commentDialog = new CommentDialogFragment();
                commentDialog.setType(2);
                commentDialog.setCallback(new DialogFragmentDataCallback() {
                    @NotNull
                    @Override
                    public String getContent() {
                        return "";
                    }

                    @Override
                    public void saveContent(@Nullable String content) {
                        // nop
                    }

                    @Override
                    public String getHint() {
                        return null;
                    }

                    @Override
                    public void setContent(@Nullable String content) {
                        presenter.sendComment(content);
                    }
                });
                commentDialog.show(getFragmentManager(), FindBookDetailActivity.class.getSimpleName());
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The rotation listener is set on every start. Landscape hides the title bar and the
        // bottom comment bar, and portrait shows both.
        screenSwitchUtils.resume(this);
        screenSwitchUtils.setOrientationListener(new ScreenSwitchUtils.onScreenOrientationChangeListener() {
            @Override
            public void onLandscapeOrientation() {
                getTitleBarView().setVisibility(View.GONE);
                if (null != ll_bottom_comment) {
                    ll_bottom_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPortraitOrientation() {
                getTitleBarView().setVisibility(View.VISIBLE);
                if (null != ll_bottom_comment) {
                    ll_bottom_comment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with resume in onStart, so rotation is tracked only while the screen is started.
        screenSwitchUtils.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video is paused and resumed only while the player is visible; getCurrentPlayer targets
        // the fullscreen player when one exists.
        if (playerVideo.getVisibility() == View.VISIBLE) {
            getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerVideo.getVisibility() == View.VISIBLE) {
            getCurrentPlayer().onVideoResume(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The video player is released only if it started; then the orientation listener is
        // dropped and the audio view is paused and released.
        if (playerVideo != null) {
            if (videoStarted) {
                getCurrentPlayer().release();
            }
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
        if (null != audioView) {
            audioView.pause();
            audioView.release();
        }

        super.onDestroy();
        // The WebView is released after the base onDestroy.
        AppUtil.releaseWebView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果回退键按下
            // The back key first leaves a full-screen video, then steps back through WebView
            // history; only when there is none does it leave the screen. The key is consumed.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            if (null != webView && webView.canGoBack()) {//当前界面有上一级
                webView.goBack();
                return true;
            } else {
                handleBack();
            }
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void handleBack() {
        // Used as the final step of back handling in onKeyDown.
        onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The id held before this intent is compared with the new one. This needs the new intent
        // to carry extras, since getExtras is read without a null check.
        String oldId = presenter.findId;
        // id不同，重新加载页面
        if (!TextUtils.isEmpty(oldId) && !oldId.equals(intent.getExtras().getString("id"))) {
            // A different id rebuilds the page: the intent is parsed, audio is reset, the video is
            // released, and the lists and page listeners are cleared before initView, initData and
            // initListener run again.
            parseIntent(intent);
            audioView.reset();
            playerVideo.release();
            // initView runs again, and the WebView guard avoids a second instance; pageViews,
            // pageTitles and page listeners are reset before reuse.
            pageViews.clear();
            pageTitles.clear();
            mViewPager.clearOnPageChangeListeners();
            initView();
            initData();
            initListener();
        } else {
            // 定位到评论区
            commentId = intent.getExtras().getString("commentId");
            if (!TextUtils.isEmpty(commentId)) {
                mAppBarLayout.setExpanded(false, true);
                mViewPager.setCurrentItem(1, true);
                commentListLayout.locateComment(commentId);
                commentId = "";
            }
        }

    }

    /**
     * Filled from intent extras and reset to "" once the comment has been located.
     */
    private String commentId = ""; // 定位Id

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentEvent event) {
        // Type 1 is ignored. Type 2 forwards the event to the presenter and shows event.time as
        // the timer label, and type 3 forwards it and resets the label.
        switch (event.type) {
            case 1:
                break;
            case 2:
                presenter.onSendEvent(event);
                if (null != audioView) {
                    audioView.setTimerText(event.time);
                }
                break;
            case 3: // 定时播放结束后，重置UI
                presenter.onSendEvent(event);
                if (null != audioView) {
                    audioView.setTimerText("定时");
                }
                break;
        }
    }


    /**
     * 监听加入会员事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVipStatusEvent(MessageEvent event) {
        // Only the "joinVip" flag is handled, and it calls setLoading with true.
        if ("joinVip".equals(event.getEventFlag())) {
            setLoading(true);
        }
    }

    /**
     * 展示一键保存引导页
     */
    private void showOneKeyGuide() {
        // The guide page highlights both save buttons and uses the one-key guide layout under the
        // label "oneKey".
        NewbieGuide.with(this)
                .setLabel("oneKey")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(ivSavePicAll)
                        .addHighLight(ivSaveTxt)
                        .setLayoutRes(R.layout.layout_guide_one_key))
                .show();
    }

    private void setSaveButtonsVisible(boolean visible) {
        // Both save buttons always share the same visibility.
        ivSavePicAll.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivSaveTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private GSYVideoPlayer getCurrentPlayer() {
        // Returns the fullscreen player while one exists, otherwise the inline player.
        if (playerVideo.getFullWindowPlayer() != null) {
            return playerVideo.getFullWindowPlayer();
        }
        return playerVideo;
    }

}
