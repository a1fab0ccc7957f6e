/*
 * Shows the detail page for a learning item: a web view for its text, plus an audio player and a
 * video player that the user switches between with two radio buttons. Intent extras set the
 * presenter's item type and id. The presenter loads the detail and calls back into this activity
 * to fill the web content, audio list, video, counts and VIP guide. Both players are paused,
 * resumed and released with the activity lifecycle. When a video ends, the next entry in the
 * shared music list is loaded through the same presenter path. EventBus events update the comment
 * count, the timer text and the VIP guide.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorvefen.reader.R;
import com.dorvefen.reader.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.reader.call.OnRequest4VipStatusEndListener;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.CollectDoBean;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.data.entity.main.PointDoBean;
import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.local.AppPreManager;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.dialog.JoinVipDialog;
import com.dorvefen.reader.event.CommentEvent;
import com.dorvefen.reader.event.eventbus.MessageEvent;
import com.dorvefen.reader.mvp.contract.FindBookDetailContract;
import com.dorvefen.reader.mvp.presenter.FindBookDetailPresenter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.dorvefen.reader.widget.AppVideoController;
import com.dorvefen.reader.widget.AudioPlayView;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.utils.RSAUtils;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.player.controller.HiFinanceVidoController;
import com.galsatra.player.listener.OnPlayClickListener;
import com.galsatra.player.view.IjkPlayer;
import com.galsatra.player.view.PlayerConfig;
import com.galsatra.player.widget.HiFinanceIjkVideoView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for FindBookDetailPresenter and as the click, tab-change and video network
 * listener, so one instance handles all of these callbacks.
 */
public class FindLearnDetailActivity extends BaseMvpActivity<FindBookDetailPresenter> implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, FindBookDetailContract.View,
        HiFinanceVidoController.onPlayNetWorkListener {


    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.imv_fabulous)
    ImageView imv_fabulous;
    @BindView(R.id.tv_fabulous_count)
    TextView tv_fabulous_count;
    @BindView(R.id.imv_find_contract)
    ImageView imv_find_contract;
    @BindView(R.id.tv_find_contract)
    TextView tv_find_contract;
    @BindView(R.id.player_video)
    HiFinanceIjkVideoView playerVideo;
    @BindView(R.id.rg_order)
    RadioGroup rg_order;
    @BindView(R.id.rg_left)
    RadioButton rg_left;
    @BindView(R.id.rg_right)
    RadioButton rg_right;
    @BindView(R.id.audioView)
    AudioPlayView audioView;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.vs_guide_join_vip)
    ViewStub mVsGuideJoinVip;

    /**
     * Created in code rather than bound from the layout; it stays null until initWebView runs and
     * is torn down in onDestroy.
     */
    WebView webView;

    /**
     * Stays null until initVideoPlayer runs, so the pause and resume helpers check it before use.
     */
    private AppVideoController videoController;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;
    /**
     * Holds the inflated guide layout after the stub is first shown; it stays null until then.
     */
    private View guideView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_detail;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        // A missing bundle leaves the presenter's current type and id as they were.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            // Uses the same "pageType" and "id" keys that onClick writes when it opens the comment
            // page.
            presenter.itemType = bundle.getInt("pageType");
            presenter.itemId = bundle.getString("id");
        }
    }

    public FindBookDetailPresenter newPresenter() {
        return new FindBookDetailPresenter();
    }

    @Override
    public FindBookDetailPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void initViews() {
        // The presenter needs the context and the first-load flag before initData asks it to load.
        presenter.context = this;
        presenter.firstLoad = true;
        // Shows the title passed in the intent at once; onBookInfoLoaded replaces it if the loaded
        // title differs.
        showBookTitle(getIntent().getStringExtra("title"));//加载书名标题
        getRightSubtitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBarClick(v);
            }
        });

        rg_left.setText("音频");
        rg_right.setText("视频");
        // onNewIntent calls this method again, so each step here has to be safe to repeat.
        audioView.setAudiolistVisible();
        initWebView();

    }

    /**
     * The share dialog is opened by the presenter, which is handed the activity.
     */
    final void onTitleBarClick(View v) {
        presenter.showShareDialog(activity);
    }

    private void initWebView() {
        // Builds the WebView only once with the application context. On later calls, such as from
        // onNewIntent, only the settings below are applied again.
        if (webView == null) {
            webView = new WebView(getApplicationContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ConvertUtils.a(5f);
            // Removing the view first keeps it from being attached twice.
            mLayoutContent.removeView(webView);
            mLayoutContent.addView(webView, lp);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //超链接点击跳转
                if (url.contains("qnres")) {
                    Intent intent = new Intent(activity, PhotoActivity.class); //查看大图
                    intent.putStringArrayListExtra(PhotoActivity.imgUrlListKey, presenter.detailBean.getImgUrlList());//所有的imgUrlList
                    intent.putExtra(PhotoActivity.currentImgUrlKey, url);//当前点击的imgurl
                    intent.putExtra(PhotoActivity.pageTypeKey, presenter.getItemTypeParam());//传递参数
                    intent.putExtra(PhotoActivity.findIdKey, presenter.itemId);//传递参数
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        //设置文本编码
        settings.setDefaultTextEncodingName("UTF-8");
        //允许加载网络图片
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //宽度适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
    }

    @Override
    public void initEvents() {
        // Called again from onNewIntent after initData, so the listeners are set again on the same
        // views.
        rg_order.setOnCheckedChangeListener(this);
        enableEventBus();
        audioView.setMediaUiControlLister(presenter.mediaUiListener);
    }

    @Override
    public void initData() {
        // Closes the other detail activity through AppManager, so the two detail screens are not
        // kept open together.
        AppManager.getInstance().finishActivity(FindBookDetailActivity.class);// 结束FindBookDetailActivity
        LogUtils.a("Sam--->initData");
        /****获取正文内容*****/
        presenter.loadDetail(0, false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_comment://路由跳转
                bundle = new Bundle();
                bundle.putInt("pageType", presenter.itemType);
                bundle.putString("id", presenter.itemId);
                navigateTo(FindBookCommentActivity.class, bundle);
                break;
            case R.id.rl_fabulous://点赞
                presenter.loadPointStatus();
                break;
            case R.id.rl_collection://收藏
                presenter.loadCollectStatus();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always pauses video on leaving, whichever tab is shown. onResume only resumes it if the
        // video tab is still selected.
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rg_right.isChecked()) {
            resumeVideo();
        }
    }


    @Override
    public void onDestroy() {
        // The players are released before super.onDestroy, and the WebView is destroyed after it.
        if (playerVideo != null) {
            playerVideo.release();
        }
        if (audioView != null) {
            audioView.pause2();
            audioView.disconnect();
        }
        super.onDestroy();
        AppUtil.destroyWebView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish the activity: it moves the task to the background, so the page and
        // its players stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveToBackground();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void moveToBackground() {
        playerVideo.onBackground();
        this.moveTaskToBack(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only when an item is already shown and the new id differs. For example, current
        // "12" and new "15" reloads; new "12" does nothing; an empty current id also does nothing.
        if (!(TextUtils.isEmpty(presenter.itemId) || presenter.itemId.equals(intent.getExtras().getString("id")))) {
            readIntentExtras(intent);
            audioView.reset();
            playerVideo.release();
            // Resets to the audio tab before initViews and initData run again for the new item.
            rg_left.setChecked(true);
            initViews();
            initData();
            initEvents();
        }
    }


    @Override
    public void onBookInfoLoaded(String bookurl, String title, String descrption) {
        // Compares with the intent's title so the header is only rewritten when the loaded title
        // differs.
        if (!title.equals(getIntent().getStringExtra("title"))) {//再次检查标题
            showBookTitle(title);
        }
    }

    @Override
    public void loadContent(String content_url, String littleVideoUrl) {
        // The HTML is loaded as data with no base URL, after the presenter adjusts image widths.
        webView.loadDataWithBaseURL(null, presenter.fixImageWidth(content_url), "text/html", "UTF-8", null);
        // "no" marks a call that should only refresh the web text and leave the audio data alone.
        // The tab switch in onCheckedChanged passes it.
        if (!littleVideoUrl.equals("no")) {
            audioView.setMusicData(presenter.itemType, littleVideoUrl, presenter.itemId);
        }
        // The try type is passed to the audio view only once the presenter has a detail bean.
        if (presenter.detailBean != null) {
            int try_type = presenter.detailBean.getTry_type();//试听类型
            audioView.setTryType(try_type);
        }
    }

    @Override
    public void playVideo(String littleVideoUrl, String bookurl, boolean isFromChangePlayer) {
        // Releases the old source first. The new URL starts on its own only when the call comes
        // from a player change and the video tab is showing; otherwise it waits for a tab switch
        // or a tap.
        playerVideo.release();
        playerVideo.setUrl(littleVideoUrl);
        playerVideo.setMediaId(bookurl);
        if (isFromChangePlayer && rg_right.isChecked()) {
            playerVideo.start();
        }
    }

    @Override
    public void onProgressUpdate(int pos) {

    }

    @Override
    public void setMusicList(List<MusicDataEntity> musicDataEntityList) {
        // The old list is cleared before the field is pointed at the presenter's list. onPlayEnd
        // later reads that same list.
        musicList.clear();
        musicList = musicDataEntityList;
        audioView.setData(musicList);
        // The data is set and the view is bound to the presenter before connect is called.
        presenter.bindPlayView(audioView);
        audioView.connect();
    }

    @Override
    public void updatePointStatus(PointDoBean bean) {
        // A status of 1 means liked; any other value shows the unliked icon. The count is always
        // refreshed from the bean.
        if (bean.status == 1) {//点赞状态
            imv_fabulous.setBackgroundResource(R.drawable.icon_find_pariaseing);
        } else {
            imv_fabulous.setBackgroundResource(R.drawable.icon_find_pariase);
        }
        tv_fabulous_count.setText(String.valueOf(bean.point_num));
    }

    @Override
    public void updateCollectStatus(CollectDoBean bean) {
        // A status of 1 means favourited; any other value shows the plain icon.
        if (bean.status == 1) {//收藏状态
            imv_find_contract.setBackgroundResource(R.drawable.icon_find_contracting);
        } else {
            imv_find_contract.setBackgroundResource(R.drawable.icon_find_contract);
        }
    }

    @Override
    public void setCommentCount(int commentNum) {
        tv_comment_num.setText(String.valueOf(commentNum));
    }

    @Override
    public void initVideoPlayer() {

        videoController = new AppVideoController(this);
        // A new controller is built each time this runs, keyed to the current item id.
        videoController.saveRecord(presenter.itemId);
        playerVideo.setPlayerConfig(new PlayerConfig.Builder().
                setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        // Turns on accurate seeking in the ijk player, as the original comment
                        // notes, so seeks land on the requested position.
                        mediaPlayer.setOption(4, "enable-accurate-seek", 1L);//需要精确寻址的时候应开启
                    }
                }).
                autoRotate().savingProgress().build());
        playerVideo.setVideoController(videoController);
        // Sets the screen scale, calls setUp, and then attaches the speed view and the listeners
        // to the new controller.
        videoController.setScreenScale(playerVideo, 5);
        videoController.setUp();
        videoController.setSpeedVideoView(playerVideo);
        videoController.setonPlayNetWorkListener(this);
        videoController.setOnPlayClickListener(new OnPlayClickListener() {
            @Override
            public boolean onPlayClick() {
                //视频试听
                if (AppUtil.isFreeToPlay(presenter.detailBean)) {
                    return true;
                }
                UserInfo userInfo = UserPrefManager.getUserInfo();
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getVip_status())) {
                        if (userInfo.getVip_status().equals("1")) {//是vip
                            return true;
                        } else {
                            AppUtil.requestVipStatus(activity, new OnRequest4VipStatusEndListener() {
                                @Override
                                public void onVipStatusResult(UserInfoIndex data, boolean vipStatus) {
                                    // Runs later, after the request ends: a VIP starts playback
                                    // through the controller, and anyone else gets the join-VIP
                                    // dialog.
                                    if (vipStatus) {//是vip
                                        videoController.startPlay();
                                    } else {
                                        JoinVipDialog dialog = new JoinVipDialog(activity);
                                        dialog.show();
                                    }
                                }
                            });
                            return false;
                        }

                    } else {
                        AppUtil.startLogin(FindLearnDetailActivity.this);
                        return false;
                    }
                } else {
                    AppUtil.startLogin(FindLearnDetailActivity.this);
                }
                return false;
            }
        });

        videoController.setOnPlayEndListener(new AppVideoController.OnPlayEndListener() {
            @Override
            public void onPlayEnd() {
                String nextId = null;//需要播放的itemId
                // Looks for the entry whose media id matches the current item, from index 1 on,
                // and takes the following entry's id. For example, with ids [a, b, c] and current
                // b, nextId becomes c; when c ends, nothing follows.
                for (int i = 1; i < musicList.size(); i++) {
                    String musicId = musicList.get(i).getMediaId();
                    if (!TextUtils.isEmpty(musicId)) {
                        if (musicId.equals(presenter.itemId) && i + 1 < musicList.size()) {
                            if (!TextUtils.isEmpty(musicList.get(i + 1).getMediaId())) {
                                nextId = musicList.get(i + 1).getMediaId();//需要播放的内容id
                                break;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(nextId)) {
                    ToastUtils.show("下一课切换中");
                    // Changes the presenter's item id before reloading, so the reload fetches the
                    // next lesson.
                    presenter.itemId = nextId;
                    presenter.loadDetail(1, true);
                }
            }
        });
    }

    /**
     * Filled by setMusicList and read by the auto-advance logic in onPlayEnd.
     */
    private List<MusicDataEntity> musicList = new ArrayList<>();

    @Override
    public void onCommentRequest() {//播放详情
        // The method names do not match their use: this opens the play-detail dialog, and the next
        // two open the timer and speed dialogs.
        presenter.showPlayDetailDialog(activity);
    }

    @Override
    public void onPraiseRequest() {//定时
        presenter.showTimerDialog(activity);
    }

    @Override
    public void onCollectRequest() {//倍速播放
        presenter.showPlayQuicklyDialog(activity);
    }

    @Override
    public void setTimerTextDefault() {//定时还原
        if (audioView != null) {
            // Sets the text back to the default timer label, the same one used when a timer is
            // cancelled in Event.
            audioView.setTimertext("定时");
        }
    }

    @Override
    public void setTimerTextFinishCurrent() {//定时-播完当前
        if (audioView != null) {
            audioView.setTimertext("播完当前");
        }
    }


    @Override
    public void setSpeedText(String speedText) {//倍速播放
        if (audioView != null) {
            audioView.setSppedtext(speedText);
        }
    }

    @Override
    public void onNetworkChanged(boolean isMobile) {

    }

    @Override
    public void playAudio(PlayListBean.RowsBean rowsBean) {
        // Returns without doing anything when there is no item or the audio view is gone.
        if (rowsBean == null || audioView == null) {
            return;
        }
        // For VIP items the stored address is Base64-decoded and then RSA-decrypted to get the
        // playable URL. Free items use the address as it is. Both seek to position 0.
        if (rowsBean.getIs_vip() == 1) {
            //vip音频
            byte[] bytes = Base64.decode(rowsBean.getAudio_address(), Base64.NO_WRAP);
            String audioUrl = RSAUtils.decrypt(bytes);
            audioView.seekToMedia(audioUrl, 0);
        } else {
            String audio_address = rowsBean.getAudio_address();
            audioView.seekToMedia(audio_address, 0);
        }
    }


    @Override
    public void setVipGuideVisible(boolean visible) {
        // The flag is inverted: false shows the guide and true hides it. The stub can be inflated
        // only once, and getParent is non-null only until then. After that, later calls just
        // toggle the saved guide view.
        if (!visible) {
            if (guideView != null) {
                guideView.setVisibility(View.VISIBLE);
            }
            if (mVsGuideJoinVip.getParent() != null) {
                guideView = mVsGuideJoinVip.inflate();
                // Keeps the inner guide layout rather than the inflated root, so the show and hide
                // calls affect only that layout.
                guideView = guideView.findViewById(R.id.layout_guide_join);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JoinVipDialog dialog = new JoinVipDialog(activity);
                        dialog.show();
                    }
                });
            }
        } else {
            if (guideView != null) {
                guideView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Both tabs reload the short web text with "no", so the audio data stays as it is. Each
        // tab pauses the other player before showing its own.
        switch (checkedId) {
            case R.id.rg_left://音频
                if (presenter.detailBean != null) {
                    loadContent(presenter.detailBean.getLittle_content(), "no");
                }
                pauseVideo();  //停止视频播放
                playerVideo.setVisibility(View.GONE);
                audioView.setVisibility(View.VISIBLE);
                break;
            case R.id.rg_right://视频
                if (presenter.detailBean != null) {
                    loadContent(presenter.detailBean.getLittle_content(), "no");
                }
                audioView.pause2();  //停止音频播放
                audioView.setVisibility(View.GONE);
                playerVideo.setVisibility(View.VISIBLE);
                // resumeVideo acts only if the player is paused, so a video that was never started
                // is not started here.
                resumeVideo();
                break;
        }
    }

    //CommentEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentEvent commentEvent) {
        if (commentEvent.type == 1) {//评论总数回调
            // Adds the event's count to the shown number. For example, "12" with count 1 becomes
            // "13".
            String comment = tv_comment_num.getText().toString().trim();
            tv_comment_num.setText(String.valueOf(ConverterUtil.toInt(comment) + commentEvent.count));
        } else if (commentEvent.type == 2) {//定时回调
            // Timer events are sent on through the presenter before the label is updated. Type 3
            // resets the label to the default.
            presenter.onSendEvent(commentEvent);
            if (audioView != null) {
                audioView.setTimertext(commentEvent.time);
            }
        } else if (commentEvent.type == 3) {//取消定时
            presenter.onSendEvent(commentEvent);
            if (audioView != null) {
                audioView.setTimertext("定时");
            }
        }
    }

    @Override
    public void checkMobileNetwork(boolean isMobile) {
        // The dialog appears only on a mobile network when the saved preference does not allow
        // mobile playback. Playback stops right away, and it restarts only if the user confirms.
        if (isMobile && !AppPreManager.getPlayMobileNet()) {
            new MaterialDialog.Builder(activity)
                    .a("播放")
                    .c("确认")
                    .d(ValuesUtil.getColor(activity, R.color.colorF39800))
                    .e("取消")
                    .b("是否允许使用移动网络播放？")
                    .f(ValuesUtil.getColor(activity, R.color.colorF39800))
                    .a(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            onDialogConfirm(dialog, which);
                        }
                    })
                    .e();
            playerVideo.stopPlayback();
        }
    }

    final void onDialogConfirm(MaterialDialog dialog, DialogAction which) {
        playerVideo.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVipStatusEvent(MessageEvent messageEvent) {
        // Only the "joinVip" flag is handled; it hides the VIP guide.
        if ("joinVip".equals(messageEvent.getEventFlag())) {
            setVipGuideVisible(true);
        }
    }

    private void showBookTitle(String title) {
        // Hidden by default, so an empty or null title leaves no blank header.
        tv_book_title.setVisibility(View.GONE);
        if (!isEmpty(title)) {
            tv_book_title.setVisibility(View.VISIBLE);
            tv_book_title.setText(title);
        }
    }

    private void pauseVideo() {
        playerVideo.pause();
        // The player is always paused, and the controller is paused too once initVideoPlayer has
        // created it.
        if (videoController != null) {
            videoController.pause();
        }
    }

    private void resumeVideo() {
        // 4: paused
        if (playerVideo.getCurrentPlayState() == 4) {
            // The player resumes first, then the controller, when one exists.
            playerVideo.resume();
            if (videoController != null) {
                videoController.resume();
            }
        }
    }
}
