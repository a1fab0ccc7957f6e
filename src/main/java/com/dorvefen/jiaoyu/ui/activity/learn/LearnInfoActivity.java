/*
 * Drives one lesson's detail screen as the View side of LearnInfoPresenter: parseIntent hands the
 * lesson id, type and target comment to the presenter, initView builds a two-page pager of an
 * intro WebView and a comment list, and initData asks the presenter to load the lesson and binds
 * the comments. The presenter then calls back the show methods as its requests return, filling the
 * header, feeding the audio view, setting up the video player and deciding canPlay. canPlay gates
 * every play path: the audio view's isPlayable hook, the video start button and both auto-play
 * callbacks. Audio and video share one slot, and the radio group pauses and hides one when the
 * other is picked.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback;
import com.dorvefen.jiaoyu.call.OnCanPlayListener;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.dorvefen.jiaoyu.dialog.JoinVipDialog;
import com.dorvefen.jiaoyu.event.CommentEvent;
import com.dorvefen.jiaoyu.mvp.contract.LearnInfoContract;
import com.dorvefen.jiaoyu.mvp.presenter.LearnInfoPresenter;
import com.dorvefen.jiaoyu.ui.adapter.ViewPagerAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.widget.AudioPlayView;
import com.dorvefen.jiaoyu.widget.CommentListLayout;
import com.dorvefen.jiaoyu.widget.LandLayoutVideo;
import com.dorvefen.jiaoyu.widget.NestedScrollWebView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习详情（21天课程、预学课程的单课）：音频/视频、课程简介、用户评论、点赞收藏、定时、倍速、分享、播放列表。
 * 课程简介与评论在两页的ViewPager中；rg_left 切到音频，rg_right 切到视频。
 */
public class LearnInfoActivity extends BaseMvpActivity<LearnInfoPresenter>
        implements LearnInfoContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView tvTitle;
    private TextView tvTitleDes;
    private TextView tvViewers;
    private ImageView imvFindContract;
    private TextView tvCollNum;
    private ImageView imvFabulous;
    private TextView tvFabulousCount;
    private AudioPlayView audioView;
    private LandLayoutVideo playerVideo;
    private RadioButton rgLeft;
    private RadioGroup rgOrder;
    private RadioButton rgRight;
    private ViewStub vsGuideJoinVip;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private NestedScrollWebView webView;
    private CommentListLayout commentListLayout;
    /**
     * Inflated from the ViewStub the first time playback is refused, then only shown or hidden,
     * since a ViewStub inflates once.
     */
    private View vipGuideView;

    /**
     * Created in initVideoPlayer and null before then, which is why the video callbacks test it.
     */
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Set once the video has prepared; onDestroy releases the player only in that case.
     */
    private boolean videoStarted;
    /**
     * Guards the one-time bind and connect in showPlaylist; later playlists only replace the data.
     */
    private boolean audioListLoaded;

    /**
     * 21天课程剩余的体验天数，大于0时可播放
     */
    private int surplus21day;
    /**
     * 会员、精英或体验期内才可播放
     */
    private boolean canPlay;
    /**
     * Starts empty, but parseIntent stores null here when the bundle has no commentId;
     * bindComments treats null and empty alike through TextUtils.isEmpty.
     */
    private String commentId = "";

    @Override
    protected LearnInfoPresenter createPresenter() {
        return new LearnInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_detail;
    }

    @Override
    protected void parseIntent(Intent intent) {
        // With no extras the presenter keeps its defaults and surplus21day stays 0, so only
        // membership can unlock playback.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // 没有learnType时沿用presenter的默认类型
            if (bundle.getString("learnType") != null) {
                presenter.type = bundle.getString("learnType");
            }
            // The presenter holds the lesson id; bindComments and showTitleInfo read it back from
            // there.
            presenter.findId = bundle.getString("id");
            surplus21day = bundle.getInt("surplus21day", 0);
            commentId = bundle.getString("commentId");
        }
    }

    @Override
    protected void initView() {
        // The presenter gets this activity before initData starts any load.
        presenter.context = this;
        tvTitle = findViewById(R.id.tv_title);
        tvTitleDes = findViewById(R.id.tv_title_des);
        tvViewers = findViewById(R.id.tv_viewers);
        imvFindContract = findViewById(R.id.imv_find_contract);
        tvCollNum = findViewById(R.id.tv_coll_num);
        imvFabulous = findViewById(R.id.imv_fabulous);
        tvFabulousCount = findViewById(R.id.tv_fabulous_count);
        audioView = findViewById(R.id.audioView);
        playerVideo = findViewById(R.id.playerVideo);
        rgLeft = findViewById(R.id.rg_left);
        rgOrder = findViewById(R.id.rg_order);
        rgRight = findViewById(R.id.rg_right);
        vsGuideJoinVip = findViewById(R.id.vs_nonmember_guide);
        appBarLayout = findViewById(R.id.appBarLayout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // 同一时间只保留一个学习详情页
        AppUtil.openLearnDetailPage("5");
        rgLeft.setText("音频");
        rgRight.setText("视频");
        audioView.setAudiolistVisible();
        // Created in code on the application context rather than inflated, so it can be handed to
        // the pager as a page; onDestroy releases it through AppUtil.
        webView = new NestedScrollWebView(getApplicationContext());
        AppUtil.setupWebView(webView);
        commentListLayout = new CommentListLayout(this);
        ArrayList<View> pageViews = new ArrayList<>();
        List<String> pageTitles = new ArrayList<>();
        // Page order matters: index 1 must stay the comment list, because showCommentCount and
        // bindComments address it by position.
        pageViews.add(webView);
        pageViews.add(commentListLayout);
        pageTitles.add("课程简介");
        pageTitles.add("用户评论");
        viewPager.setAdapter(new ViewPagerAdapter(pageViews, pageTitles));
        // Bound after the adapter is set, since the tab strip takes its titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        // Registered here and unregistered at the start of onDestroy; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        rgOrder.setOnCheckedChangeListener(this);
        findViewById(R.id.rl_fabulous).setOnClickListener(this);
        findViewById(R.id.rl_collection).setOnClickListener(this);
        findViewById(R.id.rl_comment).setOnClickListener(this);
        ImageView ivShare = findViewById(R.id.toolbar_right_subtitle);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(v -> presenter.showShareDialog(this));
        audioView.setMediaUiControlLister(presenter.mediaUiControlListener);
        // The comment list reports its own total as text, which lands on the second tab.
        commentListLayout.setOnCommentLoadListener(this::showCommentCount);
        audioView.setOnCanPlayListener(new OnCanPlayListener() {
            @Override
            public boolean isPlayable() {
                // A failed login check refuses playback before canPlay is even consulted.
                if (!AppUtil.checkLogin(LearnInfoActivity.this)) {
                    return false;
                }
                if (canPlay) {
                    return true;
                }
                // Returning false keeps the audio view from starting; the membership offer is
                // shown instead.
                showJoinVipDialog();
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadLearnInfo(false, false);
        // Comments bind right away from the id parseIntent stored, without waiting for the lesson
        // to load.
        bindComments();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fabulous:
                presenter.doPoint();
                break;
            case R.id.rl_collection:
                presenter.doCollect();
                break;
            case R.id.rl_comment:
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.setType(2);
                commentDialogFragment.setCallback(new DialogFragmentDataCallback() {
                    @Override
                    public String getContent() {
                        return "";
                    }

                    @Override
                    public void saveContent(String commentTextTemp) {

                    }

                    @Override
                    public String getHint() {
                        return null;
                    }

                    @Override
                    public void setContent(String commentTextTemp) {
                        // Only this callback acts: the submitted text goes to addComment, and
                        // onCommentPosted reloads the list once it is saved.
                        presenter.addComment(commentTextTemp);
                    }
                });
                commentDialogFragment.show(getFragmentManager(), getClass().getSimpleName());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rg_left) {
            // The side being hidden is paused first, so switching does not leave it playing out of
            // sight.
            pauseVideo();
            playerVideo.setVisibility(View.GONE);
            audioView.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.rg_right) {
            audioView.pause();
            audioView.setVisibility(View.GONE);
            playerVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 评论数显示在第二个标签上，数字缩小显示
     */
    private void showCommentCount(String counts) {
        SpannableString ss = new SpannableString("用户评论 " + counts);
        // With counts "12" the text is "用户评论 12"; index 4 is the space after the four-character
        // label, so the space and the number are drawn at 65% size.
        ss.setSpan(new RelativeSizeSpan(0.65f), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Title view 1 is the tab of the comment page.
        tabLayout.getTitleView(1).setText(ss);
    }

    /**
     * 评论数
     */
    @Override
    public void showCommentNum(int commentNum) {
        showCommentCount(String.valueOf(commentNum));
    }

    /**
     * 会员状态：会员、精英或21天体验期内可以播放，否则显示加入会员引导
     */
    @Override
    public void showPlayError(int isVip, String elite) {
        // Any one condition is enough: with isVipFlag and isElite both false, surplus21day 3 still
        // allows playback. canPlay stays false until this runs.
        canPlay = AppUtil.isVipFlag(isVip) || AppUtil.isElite(elite) || surplus21day > 0;
        if (canPlay) {
            if (vipGuideView != null) {
                vipGuideView.setVisibility(View.GONE);
            }
        } else {
            if (vipGuideView != null) {
                vipGuideView.setVisibility(View.VISIBLE);
            } else {
                // inflate() replaces the ViewStub and can run only once, so the result is kept for
                // later calls.
                vipGuideView = vsGuideJoinVip.inflate().findViewById(R.id.layout_guide_join);
                vipGuideView.setOnClickListener(v -> showJoinVipDialog());
            }
        }
    }

    @Override
    public void showBookInfo(FindBookDetailBean bookInfo) {
        setTitleText(bookInfo.getName());
        tvTitle.setText(bookInfo.getName());
        tvTitleDes.setText(bookInfo.getSub_name());
        tvViewers.setText(AppUtil.formatPlayCountChinese(bookInfo.getHot_num()) + "人观看");
        // Shown as received; showCollectResult later reads this text back as the count to adjust.
        tvCollNum.setText(bookInfo.getCollect_num());
    }

    @Override
    public void showPlayItem(PlayListBean.RowsBean item) {
        if (item != null) {
            // The stored address is decoded before it is played; a null item changes nothing.
            audioView.playMediaAt(AppUtil.decodeAudioAddress(item.getAudio_address()), 0);
        }
    }

    @Override
    public void showPointResult(PointDoBean result) {
        if (result.status == 1) {
            imvFabulous.setImageResource(R.drawable.icon_find_pariaseing);
        } else {
            imvFabulous.setImageResource(R.drawable.icon_find_pariase);
        }
        // The count comes from the server result, not from the current label.
        tvFabulousCount.setText(AppUtil.formatCountK(String.valueOf(result.point_num)));
    }

    /**
     * collect为true时是点击收藏的结果，按结果增减收藏数；false时只显示初始状态
     */
    @Override
    public void showCollectResult(Boolean collect, CollectDoBean result) {
        if (collect) {
            int collectCount = 0;
            try {
                // The base is the label text: "8" with status 1 becomes 9, with any other status
                // 7; text that does not parse starts from 0.
                collectCount = Integer.parseInt(tvCollNum.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result.status == 1) {
                collectCount++;
            } else {
                collectCount--;
            }
            tvCollNum.setText(AppUtil.formatCountK(String.valueOf(collectCount)));
        }
        // The icon follows status whether or not this was a click, so the first call sets the
        // initial state.
        if (result.status == 1) {
            imvFindContract.setImageResource(R.drawable.icon_find_contracting);
        } else {
            imvFindContract.setImageResource(R.drawable.icon_find_contract);
        }
    }

    /**
     * 简介内容和音频封面
     */
    @Override
    public void showTitleInfo(String content, String shareImg) {
        // No base url is given; the presenter rewrites image widths in the HTML first.
        webView.loadDataWithBaseURL(null, presenter.fixImageWidth(content), "text/html", "UTF-8", null);
        audioView.setMusicData(5, shareImg, presenter.findId);
    }

    /**
     * 视频地址；autoPlayVideo为true时切到视频并播放
     */
    @Override
    public void showAudioSource(String videoUrl, String name, boolean autoPlayVideo) {
        playerVideo.setUp(videoUrl, true, "");
        // Needs canPlay, so auto-play works only after showPlayError; checking rgRight first runs
        // onCheckedChanged, which pauses the audio and shows the video before it starts.
        if (autoPlayVideo && canPlay) {
            rgRight.setChecked(true);
            getCurrentPlayer().startPlayLogic();
        }
    }

    @Override
    public void showPlaylist(List<MusicDataEntity> musicDataEntityList) {
        // The list is replaced on every call, including after a lesson switch.
        audioView.setData(musicDataEntityList);
        // 每节课只绑定、连接一次，之后只更新列表
        if (!audioListLoaded) {
            presenter.bindAudioView(audioView);
            audioView.connect();
            audioListLoaded = true;
        }
    }

    /**
     * 音频自动播放
     */
    @Override
    public void playAudioIfAuto(boolean autoPlayAudio) {
        // Plays only while the audio option is selected, so it does not start sound under a video
        // the user switched to.
        if (autoPlayAudio && canPlay && rgLeft.isChecked()) {
            audioView.play();
        }
    }

    /**
     * 有音频、视频时才能切到对应的一项；只有视频时默认显示视频
     */
    @Override
    public void setControlsEnabled(boolean audioAvailable, boolean videoAvailable) {
        rgLeft.setEnabled(audioAvailable);
        rgRight.setEnabled(videoAvailable);
        // Checking rgRight runs onCheckedChanged, so the video area shows; when both are available
        // the current choice is left alone.
        if (!audioAvailable && videoAvailable) {
            rgRight.setChecked(true);
        }
    }

    /**
     * 倍速
     */
    @Override
    public void showSpeedText(String speed) {
        audioView.setSpeedText(speed);
    }

    /**
     * 打开播放列表
     */
    @Override
    public void showPlaylistDialog() {
        presenter.showPlayDetailDialog(this);
    }

    /**
     * 打开定时
     */
    @Override
    public void showTimerDialog() {
        presenter.showTimerTaskDialog(this);
    }

    /**
     * 定时结束
     */
    @Override
    public void showStopAfterCurrent() {
        audioView.setTimerText("播完当前");
    }

    /**
     * 视频模式：初始化视频播放器
     */
    @Override
    public void initVideoPlayer() {
        orientationUtils = new OrientationUtils(this, playerVideo);
        // 开始播放后才允许旋转
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // Gestures on, no automatic rotation or automatic fullscreen, and a lock button in
        // fullscreen; the callbacks below keep orientationUtils in step with playback.
        videoOptionBuilder
                .setIsTouchWiget(true)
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
                        // Rotation is allowed once the video has prepared, and videoStarted marks
                        // the player for release.
                        orientationUtils.setEnable(true);
                        videoStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen puts the screen back to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        // While the screen is locked, device rotation no longer changes the
                        // orientation.
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(playerVideo);
        playerVideo.getFullscreenButton().setOnClickListener(v -> {
            // Orientation changes first, then the player opens its full-window copy, which
            // getCurrentPlayer returns from then on.
            orientationUtils.resolveByClick();
            playerVideo.startWindowFullscreen(LearnInfoActivity.this, false, true);
        });
        playerVideo.getBackButton().setVisibility(View.GONE);
        playerVideo.getStartButton().setOnClickListener(v -> {
            // The local audio service stops before the login and canPlay checks, so it stops even
            // when the start is refused.
            AppUtil.stopLocalPlayService();
            if (!AppUtil.checkLogin(LearnInfoActivity.this)) {
                return;
            }
            if (canPlay) {
                // clickStartIcon runs the player's own start or pause for its current state.
                playerVideo.clickStartIcon();
            } else {
                showJoinVipDialog();
            }
        });
    }

    /**
     * 打开倍速
     */
    @Override
    public void showSpeedDialog() {
        presenter.showPlayQuicklyDialog(this);
    }

    /**
     * 切换课程后重新绑定评论
     */
    @Override
    public void bindComments() {
        // Reads presenter.findId each time, so after the presenter switches lessons the list
        // follows the new one.
        commentListLayout.setCommentTarget("2", presenter.findId);
        commentListLayout.setAuto2LocationCommentId(commentId);
        commentListLayout.refreshComments();
        // Collapsing the app bar when a comment is targeted leaves room for the comment page;
        // otherwise it expands.
        appBarLayout.setExpanded(TextUtils.isEmpty(commentId), true);
        if (!TextUtils.isEmpty(commentId)) {
            viewPager.setCurrentItem(1, true);
            // Cleared after one jump, so a later rebind for another lesson does not jump again.
            commentId = "";
        }
    }

    /**
     * 定时取消
     */
    @Override
    public void showTimerOff() {
        audioView.setTimerText("定时");
    }

    /**
     * 评论成功
     */
    @Override
    public void onCommentPosted() {
        commentListLayout.refreshComments();
    }

    /**
     * 打开分享
     */
    @Override
    public void onMediaChangeBlocked() {
        presenter.showShareDialog(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        // 2带着定时文字，3为定时播放结束
        if (event.type == 2) {
            // Both types reach the presenter before the label changes; other types are ignored.
            presenter.onSendEvent(event);
            audioView.setTimerText(event.time);
        } else if (event.type == 3) {
            presenter.onSendEvent(event);
            audioView.setTimerText("定时");
        }
    }

    private void showJoinVipDialog() {
        // Does nothing until the presenter has both the lesson detail and the user status, so an
        // early tap shows no dialog.
        if (presenter.bookDetail != null && presenter.userStatus != null) {
            new JoinVipDialog(this)
                    .setPurchaseInfo(
                            presenter.bookDetail.getPrice(),
                            presenter.bookDetail.getType_name(),
                            presenter.bookDetail.getTo_type(),
                            presenter.userStatus.getPay_url()).show();
        }
    }

    private void pauseVideo() {
        // Skipped while the video area is hidden.
        if (playerVideo.getVisibility() == View.VISIBLE) {
            getCurrentPlayer().onVideoPause();
        }
    }

    private GSYVideoPlayer getCurrentPlayer() {
        // In fullscreen the video plays through a separate full-window copy, so pause, resume,
        // auto-start and release must go to that one.
        if (playerVideo.getFullWindowPlayer() != null) {
            return playerVideo.getFullWindowPlayer();
        }
        return playerVideo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全屏时返回先退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && GSYVideoManager.backFromWindowFull(this)) {
            // true consumes the key, so leaving fullscreen does not also close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerVideo.getVisibility() == View.VISIBLE) {
            // Resumes only when the video area is showing, matching the pause in onPause.
            getCurrentPlayer().onVideoResume(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no event arrives while the views are being torn down.
        EventBus.getDefault().unregister(this);
        if (videoStarted) {
            // Released only if the video ever prepared; a player that never started is left as is.
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        audioView.pause();
        audioView.release();
        super.onDestroy();
        AppUtil.releaseWebView((WebView) webView);
    }
}
