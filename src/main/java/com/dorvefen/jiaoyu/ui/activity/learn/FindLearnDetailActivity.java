/*
 * Shows a course detail screen. It has a collapsible header with the title and the viewer, like
 * and collect counts, a switch between an audio player and an embedded video player, and a
 * two-page pager holding an HTML course description and a comment list. The presenter loads the
 * course and calls back into view methods such as showBookInfo, showTitleInfo, showAudioSource,
 * showPlaylist and setLoading, and this activity passes likes, collects, comments, play taps and
 * tab switches back to it. The flags videoStarted, videoPaused and audioListLoaded track player
 * state across lifecycle callbacks, and commentId holds a comment to jump to until bindComments or
 * onNewIntent uses it up. initVideoPlayer must have run before showAudioSource auto-plays, because
 * the option builder it creates is reused there.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.exoplayer2.SeekParameters;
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
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.FindBookDetailContract;
import com.dorvefen.jiaoyu.mvp.presenter.FindBookDetailPresenter;
import com.dorvefen.jiaoyu.service.record.PlayRecordHelper;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.find.PhotoActivity;
import com.dorvefen.jiaoyu.ui.adapter.ViewPagerAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.widget.AudioPlayView;
import com.dorvefen.jiaoyu.widget.CommentListLayout;
import com.dorvefen.jiaoyu.widget.LandLayoutVideo;
import com.dorvefen.jiaoyu.widget.NestedScrollWebView;
import com.galsatra.baselibs.app.AppManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import butterknife.BindView;
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class FindLearnDetailActivity extends BaseMvpActivity<FindBookDetailPresenter>
        implements FindBookDetailContract.View,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.tv_viewers)
    TextView tvViewers;
    @BindView(R.id.imv_find_contract)
    ImageView imv_find_contract;
    @BindView(R.id.tv_coll_num)
    TextView tv_coll_num;
    @BindView(R.id.imv_fabulous)
    ImageView imv_fabulous;
    @BindView(R.id.tv_fabulous_count)
    TextView tv_fabulous_count;

    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.audioView)
    AudioPlayView audioView;
    @BindView(R.id.playerVideo)
    LandLayoutVideo playerVideo;
    @BindView(R.id.rg_left)
    RadioButton rg_left;
    @BindView(R.id.rg_order)
    RadioGroup rg_order;
    @BindView(R.id.rg_right)
    RadioButton rg_right;
    @BindView(R.id.vs_nonmember_guide)
    ViewStub mVsGuideJoinVip;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    // 主动请求加载音频列表，初始默认false
    private boolean audioListLoaded;
    // WebView用于显示文字和图片
    NestedScrollWebView webView;
    /**
     * Created in initVideoPlayer; stays null until then, which is why onDestroy, onKeyDown and the
     * fullscreen-quit callback check it before use.
     */
    private OrientationUtils orientationUtils;
    /**
     * Built once in initVideoPlayer and reused by showAudioSource to rebuild the current player
     * with a new URL.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * The guide view inflated from the ViewStub on first need; null until setLoading inflates it.
     */
    private View vipGuideView;
    /**
     * Set true only in onPrepared, so onDestroy releases the player and onConfigurationChanged
     * forwards rotation only after a video has actually prepared.
     */
    private boolean videoStarted;
    /**
     * Toggled by pausePlayback and resumePlayback; a paused video ignores configuration changes.
     */
    private boolean videoPaused;

    /**
     * Latest playlist from the presenter; onAutoComplete searches it to find the lesson after the
     * current findId.
     */
    private List<MusicDataEntity> musicList = new ArrayList<>();
    //评论
    private CommentListLayout commentListLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    /**
     * Page order matters: index 0 is the WebView and index 1 the comment list, and
     * setCurrentItem(1) and getTitleView(1) elsewhere rely on it.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Comment to scroll to, taken from the intent; it is reset to an empty string after use so the
     * jump happens once.
     */
    private String commentId = "";

    @Override
    protected FindBookDetailPresenter createPresenter() {
        return new FindBookDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_detail;
    }

    @Override
    protected void parseIntent(Intent intent) {
        // With no extras the presenter keeps its previous contentType and findId, and commentId
        // keeps its current value.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mPresenter.contentType = bundle.getInt("pageType");
            mPresenter.findId = bundle.getString("id");
            // A missing "commentId" key yields null here, which TextUtils.isEmpty later treats the
            // same as empty.
            commentId = bundle.getString("commentId");
        }
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its context before any share dialog or load can use
        // it.
        mPresenter.context = this;
        setTitleText(getIntent().getStringExtra("title"));
        getRightTitleView().setOnClickListener(v -> {
            mPresenter.showShareDialog(mContext);
        });

        AppUtil.openLearnDetailPage("3");
        rg_left.setText("音频");
        rg_right.setText("视频");
        // Both pages must exist before the adapter is set, so the WebView is created first and
        // then added at index 0.
        audioView.setAudiolistVisible();
        initWebView();
        //评论模块
        commentListLayout = new CommentListLayout(mContext);
        // The WebView and comment layout are used directly as pager pages rather than fragments.
        pageViews.add(webView);
        pageViews.add(commentListLayout);
        pageTitles.add("课程简介");
        pageTitles.add("用户评论");
        mViewPager.setAdapter(new ViewPagerAdapter(pageViews, pageTitles));
        mTabLayout.setViewPager(mViewPager);
    }

    private void initWebView() {
        if (webView == null) {
            // Uses the application context, and the view is created only once because of the null
            // check, even if initWebView runs again.
            webView = new NestedScrollWebView(getApplicationContext());
            AppUtil.setupWebView(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links whose URL contains "qnres" open the photo viewer with the course's
                    // full image list and the tapped image, instead of navigating inside the
                    // WebView; other URLs follow default handling.
                    if (url.contains("qnres")) {
                        Intent intent = new Intent(mContext, PhotoActivity.class);
                        intent.putStringArrayListExtra(PhotoActivity.imgUrlListKey, mPresenter.findBookDetail.getImgUrlList());
                        intent.putExtra(PhotoActivity.currentImgUrlKey, url);
                        intent.putExtra(PhotoActivity.pageTypeKey, mPresenter.getTypeStr());
                        intent.putExtra(PhotoActivity.findIdKey, mPresenter.findId);
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    @Override
    protected void initListener() {
        // 界面切换监听
        rg_order.setOnCheckedChangeListener(this);
        // This relies on commentListLayout having been created in initView; setting the listener
        // on a null layout would throw.
        registerEventBus();
        audioView.setMediaUiControlLister(mPresenter.mediaUiControlListener);
        commentListLayout.setOnCommentLoadListener(new CommentListLayout.OnCommentLoadListener() {
            @Override
            public void onCommentLoaded(@NotNull String counts) {
                // The prefix "用户评论 " is five characters, so the span from index 4 covers the space
                // and the count. For counts "12" the string has length 7 and indexes 4 to 6 are
                // drawn at 65% size, shrinking only the number next to the tab label.
                SpannableString ss = new SpannableString("用户评论 " + counts);
                ss.setSpan(new RelativeSizeSpan(0.65f), 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Title view 1 is the comment tab because the comment page was added second.
                mTabLayout.getTitleView(1).setText(ss);
            }
        });
    }

    @Override
    protected void initData() {
        // Closes any open FindBookDetailActivity so that only this detail screen stays on the back
        // stack.
        AppManager.getInstance().finishActivity(FindBookDetailActivity.class);
        // Also called from onNewIntent after parseIntent, so it always loads the findId currently
        // held by the presenter.
        mPresenter.loadDetail(0, false, false);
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
                mPresenter.submitPoint();
                break;
            case R.id.rl_collection:
                mPresenter.submitCollect();
                break;
            case R.id.rl_comment:
                // Type 2 is passed to the dialog unchanged; the callback starts it with empty text
                // and no hint, and only setContent has an effect, forwarding the finished text to
                // the presenter.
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
                        mPresenter.sendComment(commentTextTemp);
                    }
                });
                // Tagged with the activity class name.
                commentDialogFragment.show(getFragmentManager(), getClass().getSimpleName());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the video player is paused here; pausePlayback does nothing while the audio view is
        // showing.
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayback();
    }

    @Override
    protected void onDestroy() {
        // The player is released only if onPrepared ever fired; releasing through getCurrentPlayer
        // covers the case where a fullscreen copy is active.
        if (playerVideo != null) {
            if (videoStarted) {
                getCurrentPlayer().release();
            }
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
        if (audioView != null) {
            // Audio is paused before release so playback stops before its resources are freed.
            audioView.pause();
            audioView.release();
        }
        super.onDestroy();
        // The WebView is released after super.onDestroy has run.
        AppUtil.releaseWebView((WebView) webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null) {
                // Back first returns a rotated screen to portrait; if a fullscreen window was
                // open, leaving it uses up the key press.
                orientationUtils.backToProtVideo();
            }
            //先返回正常状态
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            //退回后台
            backToBackground();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void backToBackground() {
        moveTaskToBack(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras is ignored entirely.
        if (intent.getExtras() == null) {
            return;
        }
        String findId = intent.getExtras().getString("id");
        // A new lesson is loaded only when both the old and new ids are non-empty and differ. For
        // old "a" and new "b" the player resets and data reloads; for "a" and "a", or a missing
        // id, only the comment jump below runs.
        if (!TextUtils.isEmpty(mPresenter.findId) && !TextUtils.isEmpty(findId) && !mPresenter.findId.equals(findId)) {
            resetPlayer();
            // The player is reset before parseIntent overwrites findId and commentId. initData
            // then reloads and runs bindComments with the new values.
            this.parseIntent(intent);
            // Switches back to the audio tab, whose change handler pauses the video and hides it,
            // before the video player is released.
            rg_left.setChecked(true);
            playerVideo.release();
            this.initData();
        } else {
            commentId = intent.getExtras().getString("commentId");
            if (!TextUtils.isEmpty(commentId)) {
                // Collapsing the app bar and moving to page 1 puts the comment list in view before
                // it scrolls to the target comment.
                mAppBarLayout.setExpanded(false, true);
                mViewPager.setCurrentItem(1,true);
                commentListLayout.locateComment(commentId);
                // commentId is cleared after use, so a later bindComments will not jump to the
                // same comment again.
                commentId = "";
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only while a prepared video is playing, so the
        // orientation helper, created in initVideoPlayer, exists by then.
        if (videoStarted && !videoPaused) {
            playerVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void showBookInfo(FindBookDetailBean dataBean) {
        setTitleText(dataBean.getName());
        tvTitleDes.setText(dataBean.getSub_name());
        tvViewers.setText(AppUtil.formatPlayCountChinese(dataBean.getHot_num()) + "人观看");
        // The count is set as raw text here, and showCollectResult later parses this same text to
        // adjust it.
        tv_coll_num.setText(dataBean.getCollect_num());
    }

    @Override
    public void showTitleInfo(String webviewUrl, String audioUrl) {
        // WebView加载内容
        webView.loadDataWithBaseURL(null, mPresenter.resizeImages(webviewUrl),
                "text/html", "UTF-8", null);
        // The literal "no" means keep the current audio source; the tab handlers pass it so that
        // switching tabs only reloads the HTML.
        if (!audioUrl.equals("no")) {
            audioView.setMusicData(mPresenter.contentType, audioUrl, mPresenter.findId);
        }
        // 播放前校验登录和会员状态
        if (mPresenter.findBookDetail != null) {
            // The listener is attached only once course detail has loaded, because
            // showJoinVipDialog needs its price fields.
            audioView.setOnCanPlayListener(new OnCanPlayListener() {
                @Override
                public boolean isPlayable() {
                    // Playback requires login first; the check returns false without opening the
                    // VIP dialog when the user is not logged in.
                    if (!AppUtil.checkLogin(mContext)) {
                        return false;
                    }
                    // When isVipLimited is true playback is allowed; otherwise the purchase dialog
                    // opens and playback is refused.
                    if (mPresenter.isVipLimited) {
                        return true;
                    }
                    showJoinVipDialog();
                    return false;
                }
            });
        }
    }

    @Override
    public void showAudioSource(String list1, String mediaid, boolean autoPlayVideo) {
        // The URL is set up on the embedded player even when not auto-playing, so a later start
        // tap has a source.
        playerVideo.setUp(list1, true, "");
        // 进行视频播放
        if (autoPlayVideo) {
            showVideoPlayer();
            // The current player, which may be a fullscreen copy, is released and rebuilt from the
            // shared builder with the new URL and caching off before starting.
            getCurrentPlayer().release();
            videoOptionBuilder.setUrl(list1).setCacheWithPlay(false)
                    .build(getCurrentPlayer());
            getCurrentPlayer().startPlayLogic();
        }
    }

    /**
     * 展示播放器：2 音频，3 视频（选中对应的标签）
     */
    @Override
    public void showPlayIndex(int index) {
        // Any index other than 2 or 3 leaves the tabs unchanged.
        if (index == 2) {
            rg_left.setChecked(true);
        } else if (index == 3) {
            rg_right.setChecked(true);
        }
    }

    @Override
    public void showPlaylist(List<MusicDataEntity> musicList) {
        this.musicList = musicList;
        audioView.setData(musicList);
        // Binding the presenter and connecting the audio view happen once per lesson; resetPlayer
        // clears the flag so the next lesson's playlist connects again, while every call still
        // refreshes the list data.
        if (!audioListLoaded) {
            mPresenter.bindAudioView(audioView);
            audioView.connect();
            audioListLoaded = true;
        }
    }

    private void showAudioPlayer() {
        // Only visibility changes here; stopping video is left to pausePlayback, which the audio
        // tab handler calls first.
        playerVideo.setVisibility(View.GONE);
        audioView.setVisibility(View.VISIBLE);
    }

    private void showVideoPlayer() {
        // Audio is paused before the video player is shown so the two do not play at once.
        audioView.pause();
        audioView.setVisibility(View.GONE);
        playerVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPointResult(PointDoBean pointDoBean) {
        // Status 1 shows the active like icon and any other value the inactive one; the count
        // always comes from the server's point_num.
        if (pointDoBean.status == 1) {
            imv_fabulous.setImageResource(R.drawable.icon_find_pariaseing);
        } else {
            imv_fabulous.setImageResource(R.drawable.icon_find_pariase);
        }
        tv_fabulous_count.setText(AppUtil.formatCountK(String.valueOf(pointDoBean.point_num)));
    }

    @Override
    public void showCollectResult(Boolean isCollect, CollectDoBean collectDoBean) {
        // When isCollect is true the displayed count is adjusted locally instead of being
        // reloaded. If the current text is empty or fails to parse, the count starts from 0. For
        // text "5" and status 1 the result is 6, for status 0 it is 4.
        if (isCollect) {
            // 预设收藏状态、进行数量计算
            String strCount = tv_coll_num.getText().toString();
            int collectCount = 0;
            if (!TextUtils.isEmpty(strCount)) {
                try {
                    collectCount = Integer.parseInt(strCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (collectDoBean.status == 1) {
                collectCount++;
            } else {
                collectCount--;
            }
            tv_coll_num.setText(AppUtil.formatCountK(String.valueOf(collectCount)));
        }

        // The icon follows the returned status whether or not the count was adjusted.
        if (collectDoBean.status == 1) {
            imv_find_contract.setImageResource(R.drawable.icon_find_contracting);
        } else {
            imv_find_contract.setImageResource(R.drawable.icon_find_contract);
        }

    }

    @Override
    public void showCommentNum(int commentNum) {
    }

    @Override
    public void initVideoPlayer() {
        // Rotation follows the sensor only after a video prepares; it stays disabled until
        // onPrepared enables it.
        orientationUtils = new OrientationUtils(this, playerVideo);
        // 初始时关闭自动旋转
        orientationUtils.setEnable(false);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)// 全屏时不根据视频尺寸判断方向
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // From here on the orientation helper may rotate the screen, and
                        // videoStarted lets onDestroy and configuration changes act on the player.
                        orientationUtils.setEnable(true);
                        videoStarted = true;
                        // With the ExoPlayer backend, seeks snap to the next sync frame at or
                        // after the requested position.
                        if (playerVideo.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            ((Exo2PlayerManager) playerVideo.getGSYVideoManager().getPlayer())
                                    .setSeekParameter(SeekParameters.NEXT_SYNC);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // 开始观看任务-结束
                        PlayRecordHelper.getInstance().endRecord(getCurrentPlayer().getDuration());

                        String nextfindId = null;
                        // Finds the entry matching the current findId and takes the following
                        // entry's id when that id is non-empty. The search starts at index 1, so a
                        // match at index 0 is not used. For ids [x, a, b] with current "a", i=1
                        // matches and nextfindId is "b"; if "a" is last, nothing is chosen and
                        // playback just stops.
                        for (int i = 1; i < musicList.size(); i++) {
                            String findid = musicList.get(i).getFindId();
                            if (!TextUtils.isEmpty(findid) && findid.equals(mPresenter.findId)
                                    && i + 1 < musicList.size() && !TextUtils.isEmpty(musicList.get(i + 1).getFindId())) {
                                nextfindId = musicList.get(i + 1).getFindId();
                                break;
                            }
                        }
                        // 自动切换
                        if (!TextUtils.isEmpty(nextfindId)) {
                            ToastUtils.showShort("下一课切换中");
                            // The presenter's id is changed before the reset and reload, so
                            // loadDetail, bindComments and the new watch record all use the next
                            // lesson.
                            mPresenter.findId = nextfindId;
                            resetPlayer();
                            mPresenter.loadDetail(0, true, false);
                            bindComments();
                            PlayRecordHelper.getInstance().startRecord(2, mPresenter.findId);
                            // The start position is read from the embedded player right after the
                            // reset.
                            PlayRecordHelper.getInstance().setStartPosition(playerVideo.getPlayPosition());
                        }
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // After leaving fullscreen the helper is set to land state 1 and then
                            // told to return to portrait, so the embedded player is not left
                            // rotated.
                            orientationUtils.setIsLand(1);
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                // Locking the player stops sensor rotation, and unlocking enables it again.
                orientationUtils.setEnable(!lock);
            }
        }).build(playerVideo);
        // 全屏图标的处理
        playerVideo.getFullscreenButton().setOnClickListener(v -> {
            // The orientation helper resolves the click first, then the player opens its
            // fullscreen window; the window is the player getCurrentPlayer returns afterwards.
            orientationUtils.resolveByClick();
            playerVideo.startWindowFullscreen(FindLearnDetailActivity.this, false, true);
        });
        playerVideo.getBackButton().setVisibility(View.GONE);
        playerVideo.getStartButton().setOnClickListener(v -> {
            // Local audio playback is stopped before anything else, even if the login or VIP check
            // then refuses to start the video.
            AppUtil.stopLocalPlayService();
            if (!AppUtil.checkLogin(mContext)) {
                return;
            }
            if (mPresenter.isVipLimited) {
                // Starting through clickStartIcon keeps the player's own start handling, and a
                // watch record begins at the current position.
                playerVideo.clickStartIcon();
                // 开始观看任务-启动
                PlayRecordHelper.getInstance().startRecord(2, mPresenter.findId);
                PlayRecordHelper.getInstance().setStartPosition(playerVideo.getPlayPosition());
            } else {
                showJoinVipDialog();
            }
        });
    }

    @Override
    public void showSpeedDialog() {
        mPresenter.showPlaySpeed(mContext);
    }

    @Override
    public void showTimerDialog() {
        mPresenter.showTimerTask(mContext);
    }

    @Override
    public void showPlaylistDialog() {
        mPresenter.showPlayDetail(mContext);
    }

    @Override
    public void showTimerOff() {
        if (audioView != null) {
            audioView.setTimerText("定时");
        }
    }

    @Override
    public void showStopAfterCurrent() {
        if (audioView != null) {
            audioView.setTimerText("播完当前");
        }
    }

    @Override
    public void showSpeedText(String speedrate) {
        if (audioView != null) {
            audioView.setSpeedText(speedrate);
        }
    }

    @Override
    public void showSignedUp(boolean signedUp) {
    }

    @Override
    public void showPlayItem(PlayListBean.RowsBean playListBean) {
        if (playListBean != null && this.audioView != null) {
            // The stored audio address goes through decodeAudioAddress before playback, and
            // playback starts from position 0.
            String mediaUrl = AppUtil.decodeAudioAddress(playListBean.getAudio_address());
            audioView.playMediaAt(mediaUrl, 0);
        }
    }

    @Override
    public void setLoading(boolean isVip) {
        // When isVipLimited is false the join-VIP guide must be shown: an existing guide is made
        // visible again, and the stub is inflated the first time.
        if (!mPresenter.isVipLimited) {
            if (vipGuideView != null) {
                vipGuideView.setVisibility(View.VISIBLE);
            }
            // A ViewStub loses its parent once inflated, so this branch runs only once and later
            // calls reuse vipGuideView.
            if (mVsGuideJoinVip.getParent() != null) {
                vipGuideView = mVsGuideJoinVip.inflate().findViewById(R.id.layout_guide_join);
                vipGuideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showJoinVipDialog();
                    }
                });
            }
        } else {
            // When isVipLimited is true the guide, if it was inflated, is hidden.
            if (vipGuideView != null) {
                vipGuideView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void playAudioIfAuto(boolean autoPlayAudio) {
        // Auto-play applies only while the audio tab is selected and isVipLimited is true;
        // otherwise the audio waits for a tap that goes through the playable check.
        if (rg_left.isChecked() && autoPlayAudio) {
            if (mPresenter.isVipLimited) {
                audioView.play();
            }
        }
    }

    @Override
    public void onMediaChangeBlocked() {
        onBackPressed();
    }

    @Override
    public void onCommentPosted() {
        commentListLayout.refreshComments();
    }

    @Override
    public void bindComments() {
        // Points the comment list at target type "3" and the presenter's current findId, so after
        // a lesson change the list shows that lesson's comments.
        commentListLayout.setCommentTarget("3", mPresenter.findId);
        commentListLayout.setAuto2LocationCommentId(commentId);
        commentListLayout.refreshComments();
        // With no target comment the header expands; with one it collapses, the pager moves to the
        // comment page and commentId is cleared, leaving the list to scroll to the stored id.
        mAppBarLayout.setExpanded(TextUtils.isEmpty(commentId), true);
        if (!TextUtils.isEmpty(commentId)) {
            mViewPager.setCurrentItem(1, true);
            commentId = "";
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rg_left: {
                if (mPresenter.findBookDetail != null) {
                    // Tab switches reload the short description and pass "no", so the audio source
                    // is left untouched.
                    showTitleInfo(mPresenter.findBookDetail.getLittle_content(), "no");
                }
                // Order matters: pausePlayback checks that the video is visible, so it must run
                // before showAudioPlayer hides it.
                pausePlayback();
                showAudioPlayer();
            }
            break;
            case R.id.rg_right: {
                if (mPresenter.findBookDetail != null) {
                    showTitleInfo(mPresenter.findBookDetail.getLittle_content(), "no");
                }
                // Order matters: resumePlayback only acts on a visible video player, so it runs
                // after showVideoPlayer.
                showVideoPlayer();
                resumePlayback();
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentEvent commentEvent) {
        // Types 2 and 3 are forwarded to the presenter and update the audio view's timer label,
        // type 2 with the event's time text and type 3 by resetting it to "定时"; type 1 and any
        // other value are ignored.
        switch (commentEvent.type) {
            case 1:
                break;
            case 2:
                mPresenter.onSendEvent(commentEvent);
                if (audioView != null) {
                    audioView.setTimerText(commentEvent.time);
                }
                break;
            case 3:
                mPresenter.onSendEvent(commentEvent);
                if (audioView != null) {
                    audioView.setTimerText("定时");
                }
                break;
        }
    }

    /**
     * 关于用户相关信息的处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVipStatusEvent(MessageEvent message) {
        // On a "joinVip" event the guide visibility is re-evaluated; setLoading decides using the
        // presenter's isVipLimited, not its argument.
        if ("joinVip".equals(message.getEventFlag())) {
            this.setLoading(true);
        }
    }

    private void showJoinVipDialog() {
        // Nothing is shown until both the course detail and the user status are loaded, so an
        // early tap has no effect.
        if (mPresenter.findBookDetail != null && mPresenter.userStatus != null) {
            new JoinVipDialog(mContext)
                    .setPurchaseInfo(
                            mPresenter.findBookDetail.getPrice(),
                            mPresenter.findBookDetail.getType_name(),
                            mPresenter.findBookDetail.getTo_type(),
                            mPresenter.userStatus.getPay_url()).show();
        }
    }

    public void setTitleText(String title) {
        // Sets both the toolbar title and the header title so the two stay in sync.
        setToolbarTitle(title);
        tvTitle.setText(title);
    }

    private void pausePlayback() {
        // Only acts while the video player is visible. It pauses whichever player is current and
        // closes the watch record at the current playback position.
        if (playerVideo.getVisibility() == View.VISIBLE) {
            getCurrentPlayer().onVideoPause();
            videoPaused = true;

            // 暂停观看任务
            PlayRecordHelper.getInstance().endRecord(getCurrentPlayer().getGSYVideoManager().getCurrentPosition());
        }
    }

    private void resumePlayback() {
        // Resuming only applies while the video player is visible. It acts on whichever player
        // getCurrentPlayer returns.
        if (playerVideo.getVisibility() == View.VISIBLE) {
            getCurrentPlayer().onVideoResume(false);
            videoPaused = false;
        }
    }

    /**
     * Clears the loaded flag and marks the presenter for a first load, so the next playlist
     * rebinds and reconnects, and resets the audio view; the video player is handled separately by
     * callers.
     */
    private void resetPlayer() {
        audioListLoaded = false;
        mPresenter.isFirstLoad = true;
        audioView.reset();
    }

    private GSYVideoPlayer getCurrentPlayer() {
        // While fullscreen is open the full-window player is the one playing, so pause, resume,
        // release and rebuild act on it rather than on the hidden embedded view.
        if (playerVideo.getFullWindowPlayer() != null) {
            return playerVideo.getFullWindowPlayer();
        }
        return playerVideo;
    }
}
