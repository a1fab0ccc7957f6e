/*
 * Shows one learning item in detail: an HTML article in a WebView, which can come with an audio
 * player or a video player, plus author info, like, collect and comment counters. Intent extras
 * are copied into fields of FindBookDetailPresenter, and the presenter then calls back into the
 * view methods here (showContent, switchPlayMode, showPraiseState and so on) to fill the screen.
 * Every presenter access casts the base presenter field. A single WebView built in code is moved
 * between two containers by play mode. Video playback is gated on login and VIP status, EventBus
 * events update the comment count and audio timer label, and a new intent for a different id
 * reruns setup on the same activity.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorvefen.reader.R;
import com.dorvefen.reader.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.reader.call.OnRequest4VipStatusEndListener;
import com.dorvefen.reader.data.api.ApiH5;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.CollectDoBean;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.data.entity.main.PointDoBean;
import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.dialog.JoinVipDialog;
import com.dorvefen.reader.event.CommentEvent;
import com.dorvefen.reader.event.eventbus.MessageEvent;
import com.dorvefen.reader.mvp.contract.FindBookDetailContract;
import com.dorvefen.reader.mvp.presenter.FindBookDetailPresenter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.dorvefen.reader.utils.ScreenSwitchUtils;
import com.dorvefen.reader.widget.AudioPlayView;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.ConverterUtil;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindBookDetailActivity extends BaseMvpActivity implements View.OnClickListener, FindBookDetailContract.View {


    @BindView(R.id.vew_ht_book)
    View vew_ht_book;
    @BindView(R.id.mLayoutContent)
    LinearLayout mLayoutContent;
    @BindView(R.id.mLayoutScroll)
    LinearLayout mLayoutScroll;
    /**
     * Not bound by ButterKnife: initWebView creates it in code, and switchPlayMode decides which
     * container holds it, so it may be detached and re-added several times.
     */
    WebView webView;
    @BindView(R.id.imv_author_head)
    ImageView imv_author_head;
    @BindView(R.id.tv_autho_name)
    TextView tv_autho_name;
    @BindView(R.id.playerVideo)
    HiFinanceIjkVideoView playerVideo;
    @BindView(R.id.audioView)
    AudioPlayView audioView;

    /**
     * Created in onCreate and started or stopped with onStart and onStop; it drives the toolbar
     * and bottom bar hiding in landscape.
     */
    private ScreenSwitchUtils screenSwitchUtils;
    /**
     * Stays null until initPlayer runs; the null check there makes player setup happen once per
     * activity instance.
     */
    private HiFinanceVidoController videoController;

    /*评论数量*/
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    /*点赞*/
    @BindView(R.id.tv_fabulous_count)
    TextView tv_fabulous_count;
    @BindView(R.id.imv_fabulous)
    ImageView imv_fabulous;
    /*收藏*/
    @BindView(R.id.imv_find_contract)
    ImageView imv_find_contract;
    @BindView(R.id.tv_find_contract)
    TextView tv_find_contract;

    @BindView(R.id.ll_bottom_comment)
    LinearLayout ll_bottom_comment;
    @BindView(R.id.mVsGuideJoinVip)
    ViewStub mVsGuideJoinVip;
    @BindView(R.id.tv_goRegister)
    TextView tv_goRegister;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    @Override
    public BasePresenter createPresenter() {
        // Every other method casts presenter to FindBookDetailPresenter, so this must keep
        // returning that type or those casts fail at runtime.
        return newPresenter();
    }

    public FindBookDetailPresenter newPresenter() {
        return new FindBookDetailPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, so it is already set when the base activity's creation
        // steps run.
        screenSwitchUtils = new ScreenSwitchUtils(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_findbook_detail;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            ((FindBookDetailPresenter) presenter).itemType = bundle.getInt("pageType");
            ((FindBookDetailPresenter) presenter).itemId = bundle.getString("id");
            ((FindBookDetailPresenter) presenter).loaded = bundle.getBoolean("isUnline", false);
        }
    }

    @Override
    public void initView() {
        ((FindBookDetailPresenter) presenter).context = this;
        showTitle(getIntent().getStringExtra("title"));
        getRightSubtitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBarClick(v);
            }
        });
        tv_find_contract.setVisibility(View.GONE);

        // When loaded is true the bottom comment bar is swapped for the register button; otherwise
        // the comment bar shows and the button stays hidden.
        if (((FindBookDetailPresenter) presenter).loaded) {
            ll_bottom_comment.setVisibility(View.GONE);
            tv_goRegister.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_comment.setVisibility(View.VISIBLE);
            tv_goRegister.setVisibility(View.GONE);
        }

        /*初始化WebView*/
        initWebView();
    }

    final void onTitleBarClick(View v) {
        ((FindBookDetailPresenter) presenter).showShareDialog(activity);
    }

    private void initWebView() {
        // Guarded so a second initView call, as from onNewIntent, reuses the existing WebView and
        // only reapplies settings and clients.
        if (webView == null) {
            webView = new WebView(activity);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = ConvertUtils.a(5f);
        }

        WebSettings settings = webView.getSettings();
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        //关闭缩放
        settings.setBuiltInZoomControls(false);
        //缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose URL contains "qnres" are treated as image taps and open
                // PhotoActivity with the full image list, the tapped URL, page type and item id;
                // returning true stops the WebView from navigating to the image itself.
                if (url.contains("qnres")) {
                    //点击图片时打开图片浏览
                    Intent intent = new Intent(activity, PhotoActivity.class);
                    intent.putStringArrayListExtra(PhotoActivity.imgUrlListKey, ((FindBookDetailPresenter) presenter).detailBean.getImgUrlList());
                    intent.putExtra(PhotoActivity.currentImgUrlKey, url);
                    intent.putExtra(PhotoActivity.pageTypeKey, ((FindBookDetailPresenter) presenter).getItemTypeParam());
                    intent.putExtra(PhotoActivity.findIdKey, ((FindBookDetailPresenter) presenter).itemId);
                    startActivity(intent);
                    return true;
                }

                // Any other URL gets the default handling of the base client.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //设置默认文本的编码
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 排版适应屏幕
        settings.setLoadWithOverviewMode(true);

        //允许混合内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
    }

    @Override
    public void showAudioControls() {
        enableEventBus();
        // Called again from onNewIntent, so the audio view always receives the presenter's current
        // listener after a reset.
        audioView.setMediaUiControlLister(((FindBookDetailPresenter) presenter).mediaUiListener);
    }

    @Override
    public void resetPlayback() {
        // Closes any open FindLearnDetailActivity before reloading this item's detail through the
        // presenter.
        AppManager.getInstance().finishActivity(FindLearnDetailActivity.class);
        ((FindBookDetailPresenter) presenter).loadDetail(0, false);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showAuthorInfo(String title, String avatar, String name) {
        // Replaces the title only when the loaded title differs from the one passed in the intent,
        // so the same text is not laid out twice; title must be non-null here.
        if (!title.equals(getIntent().getStringExtra("title"))) {
            showTitle(title);
        }
        GlideUtils.loadImage(this, imv_author_head, avatar, R.drawable.icon_login_default);
        tv_autho_name.setText(name);
    }

    @Override
    public void showContent(String content, String audioUrl) {
        // Content is passed through the presenter's fixImageWidth and loaded as inline HTML with
        // no base URL, so any relative links in it do not resolve.
        webView.loadDataWithBaseURL(null, ((FindBookDetailPresenter) presenter).fixImageWidth(content), "text/html", "UTF-8", null);
        // The string "no" stands for "no audio"; any other value is handed to the audio view with
        // the current item type and id.
        if (!audioUrl.equals("no")) {
            audioView.setMusicData(((FindBookDetailPresenter) presenter).itemType, audioUrl, ((FindBookDetailPresenter) presenter).itemId);
        }
    }

    @Override
    public void setVideoSource(String url, String title, boolean isNotLook) {
        playerVideo.setUrl(url);
        playerVideo.setMediaId(title);
    }

    @Override
    public void switchPlayMode(int playType) {
        //文章
        if (playType == 1) {
            playerVideo.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
            vew_ht_book.setVisibility(View.GONE);

            webView.setVisibility(View.VISIBLE);
            mLayoutScroll.removeAllViews();
            // A view can have only one parent, and addView throws if the child is still attached,
            // so the WebView is detached from wherever it last was before being added.
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);

            mLayoutScroll.addView(webView);
        } else if (playType == 2) {
            //音频
            playerVideo.setVisibility(View.GONE);
            audioView.setVisibility(View.VISIBLE);
            vew_ht_book.setVisibility(View.VISIBLE);

            webView.setVisibility(View.VISIBLE);

            // Removing from mLayoutContent first, then from any other parent, keeps the WebView
            // from being attached twice when the mode switches between 2 and 3.
            mLayoutContent.removeView(webView);
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);

            mLayoutContent.addView(webView);
        } else if (playType == 3) {
            //视频
            playerVideo.setVisibility(View.VISIBLE);
            audioView.setVisibility(View.GONE);
            vew_ht_book.setVisibility(View.VISIBLE);

            webView.setVisibility(View.VISIBLE);

            mLayoutContent.removeView(webView);
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
            mLayoutContent.addView(webView);
        }
    }

    @Override
    public void showAudioList(List<MusicDataEntity> datalist) {
        ((FindBookDetailPresenter) presenter).bindPlayView(audioView);
        audioView.setData(datalist);
        audioView.connect();
    }

    @Override
    public void showPraiseState(PointDoBean responseBody) {
        // A status of 1 shows the "liked" icon; any other value shows the plain one, and the count
        // is always refreshed from point_num.
        if (responseBody.status == 1) {
            imv_fabulous.setBackgroundResource(R.drawable.icon_find_pariaseing);
        } else {
            imv_fabulous.setBackgroundResource(R.drawable.icon_find_pariase);
        }
        tv_fabulous_count.setText(String.valueOf(responseBody.point_num));
    }

    @Override
    public void showCollectState(CollectDoBean responseBody) {
        // Same rule as likes: status 1 shows the collected icon, anything else the empty one.
        if (responseBody.status == 1) {
            imv_find_contract.setBackgroundResource(R.drawable.icon_find_contracting);
        } else {
            imv_find_contract.setBackgroundResource(R.drawable.icon_find_contract);
        }
    }

    @Override
    public void showCommentCount(int count) {
        tv_comment_num.setText(String.valueOf(count));
    }

    @Override
    public void initPlayer() {
        if (videoController == null) {
            videoController = new HiFinanceVidoController(this);
            //使用IjkPlayer解码
            playerVideo.setPlayerConfig(new PlayerConfig.Builder()
                    .setPlayer(new IjkPlayer(this) {
                        @Override
                        public void setOptions() {
                            //开启精准seek
                            mediaPlayer.setOption(4, "enable-accurate-seek", 1);
                        }
                    })
                    .enableOption()
                    .build());

            playerVideo.setVideoController(videoController); //设置控制器
            // Fixes the screen scale mode on the player and enables gesture control and speed
            // control on the same video view.
            videoController.setScreenScale(playerVideo, 5);
            videoController.enableGestures();
            videoController.setSpeedVideoView(playerVideo);
            videoController.setOnPlayClickListener(new OnPlayClickListener() {
                @Override
                public boolean onPlayClick() {
                    // Item type 1 is always playable, with no login or VIP check.
                    if (((FindBookDetailPresenter) presenter).itemType == 1) return true;
                    UserInfo userInfo = UserPrefManager.getUserInfo();
                    if (userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getVip_status())) {
                            // Only a vip_status of exactly "1" plays at once; any other non-empty
                            // status triggers a fresh server check.
                            if (userInfo.getVip_status().equals("1")) {
                                return true;
                            } else {
                                // The check is asynchronous: this click is refused now, and
                                // playback restarts from the callback if the user turns out to be
                                // VIP, else the join-VIP dialog opens.
                                AppUtil.requestVipStatus(activity, new OnRequest4VipStatusEndListener() {
                                    @Override
                                    public void onVipStatusResult(UserInfoIndex info, boolean isVip) {
                                        if (isVip) {
                                            videoController.restartPlay();
                                        } else {
                                            new JoinVipDialog(activity).show();
                                        }
                                    }
                                });
                                return false;
                            }
                        } else {
                            // An empty vip_status is handled like a missing user and sends the
                            // user to log in.
                            AppUtil.toLogin(FindBookDetailActivity.this);
                            return false;
                        }
                    } else {
                        AppUtil.toLogin(FindBookDetailActivity.this);
                        return false;
                    }
                }
            });
        }
    }

    @Override
    public void requestBookInfo() {
        ((FindBookDetailPresenter) presenter).showPlayDetailDialog(activity);
    }

    @Override
    public void requestPraise() {
        ((FindBookDetailPresenter) presenter).showTimerDialog(activity);
    }

    @Override
    public void requestCollect() {
        ((FindBookDetailPresenter) presenter).showPlayQuicklyDialog(activity);
    }

    @Override
    public void onVipStatusChanged(boolean isVip) {

    }

    @Override
    public void onPlaylistItem(PlayListBean.RowsBean rowsBean) {

    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Dispatches taps from the bottom bar and the register button by view id; ids not listed
        // here do nothing.
        switch (v.getId()) {
            case R.id.rl_comment:
                //评论留言
                Bundle bundle = new Bundle();
                // The comment page gets the same pageType and id keys that readIntentExtras reads,
                // so it opens on the same item.
                bundle.putInt("pageType", ((FindBookDetailPresenter) presenter).itemType);
                bundle.putString("id", ((FindBookDetailPresenter) presenter).itemId);
                navigateTo(FindBookCommentActivity.class, bundle);
                break;
            case R.id.rl_fabulous:
                ((FindBookDetailPresenter) presenter).loadPointStatus();  //点赞
                break;
            case R.id.rl_collection:
                //收藏学习内容
                ((FindBookDetailPresenter) presenter).loadCollectStatus();
                break;
            case R.id.tv_goRegister:
                //立即报名
                if (((FindBookDetailPresenter) presenter).detailBean != null && ((FindBookDetailPresenter) presenter).detailBean.getIs_sign_up() == 0) {
                    String baoMingUrl = ApiH5.getLearnBaoming(((FindBookDetailPresenter) presenter).itemId, UserPrefManager.getToken());
                    X5WebActivity.start(activity, baoMingUrl, "立即报名");
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        screenSwitchUtils.start(this);
        // The listener is set on each onStart, replacing the previous one; landscape hides the
        // toolbar and comment bar, portrait shows both again.
        screenSwitchUtils.setOnScreenOrientationChangeListener(new ScreenSwitchUtils.onScreenOrientationChangeListener() {
            @Override
            public void onLandscape() {
                getToolbar().setVisibility(View.GONE);
                if (ll_bottom_comment != null) {
                    ll_bottom_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPortrait() {
                getToolbar().setVisibility(View.VISIBLE);
                if (ll_bottom_comment != null) {
                    ll_bottom_comment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped here so orientation changes are not tracked while the activity is not visible.
        screenSwitchUtils.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video player is paused and resumed only when the presenter's isAudioType() reports
        // true.
        if (((FindBookDetailPresenter) presenter).isAudioType()) {
            playerVideo.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((FindBookDetailPresenter) presenter).isAudioType()) {
            playerVideo.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Players are released before super.onDestroy, with the audio view paused and
        // disconnected, and the WebView is torn down through AppUtil only after the base class
        // finishes.
        if (((FindBookDetailPresenter) presenter).isAudioType()) {
            //退出播放视频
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
    public void updateRegisterButton(boolean isRegister) {
        //如果已经报名则更改颜色
        if (((FindBookDetailPresenter) presenter).loaded && isRegister) {
            tv_goRegister.setBackgroundColor(ValuesUtil.getColor(activity, R.color.colorCDC9C9));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history; at the first page it lets the player handle
            // back, which may leave full screen, and otherwise closes the activity. Back is always consumed
            // here.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                onBackRequested();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackRequested() {
        // The video player gets the first chance at back, such as leaving full screen; only when
        // it does not handle it does the activity close.
        if (!playerVideo.handleBackPressed()) {
            onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //如果是同一个 或者相同内容则不做处理
        if (!TextUtils.isEmpty(((FindBookDetailPresenter) presenter).itemId) && !((FindBookDetailPresenter) presenter).itemId.equals(intent.getExtras().getString("id"))) {
            //读取当前数据
            readIntentExtras(intent);
            // Order matters: new extras go into the presenter first, both players are stopped, the
            // views are rebuilt, the detail is requested again, and finally the audio view is
            // rebound to the presenter.
            audioView.reset();

            //播放中断
            playerVideo.release();
            //UI重新初始化
            initView();
            //重新请求资源
            resetPlayback();

            showAudioControls();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentEvent event) {
        // Type 1 adds event.count to the number on screen, for example "12" with a count of 1
        // becomes "13"; types 2 and 3 forward the event to the presenter and update the audio
        // timer label.
        if (event.type == 1) {
            //评论内容发送
            String commentNumStr = tv_comment_num.getText().toString().trim();
            tv_comment_num.setText(String.valueOf(ConverterUtil.toInt(commentNumStr) + event.count));
        } else if (event.type == 2) {
            //设置计时按钮上的文字
            ((FindBookDetailPresenter) presenter).onSendEvent(event);
            if (audioView != null) {
                audioView.setTimertext(event.time);
            }
        } else if (event.type == 3) {
            ((FindBookDetailPresenter) presenter).onSendEvent(event);
            if (audioView != null) {
                // Type 3 puts the timer button back to its default label.
                audioView.setTimertext("定时");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnVipStatusEvent(MessageEvent event) {
        // Only events flagged "joinVip" are acted on, forwarding a VIP state of true; every other
        // flag is ignored.
        if ("joinVip".equals(event.getEventFlag())) {
            onVipStatusChanged(true);
        }
    }

    @Override
    public void showTimerLabel() {
        // Each of these label setters skips the update when the audio view has not been bound.
        if (audioView != null) {
            audioView.setTimertext("定时");
        }
    }

    @Override
    public void showFinishAfterCurrent() {
        if (audioView != null) {
            audioView.setTimertext("播完当前");
        }
    }

    @Override
    public void showSpeedText(String text) {
        if (audioView != null) {
            audioView.setSppedtext(text);
        }
    }

    private void showTitle(String title) {
        // The extra title view is hidden first; it is shown with the text only when setTitleIfFits
        // reports that the text could not go into the normal title bar.
        tv_top_title.setVisibility(View.GONE);
        if (!setTitleIfFits(title)){
            tv_top_title.setVisibility(View.VISIBLE);
            tv_top_title.setText(title);
        }
    }
}
