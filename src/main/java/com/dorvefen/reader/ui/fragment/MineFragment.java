/*
 * Drives the "mine" tab: a profile header with head image, nickname, score, sign-in label and VIP
 * card, plus entries that open other screens. A MinePresenter created here loads the user data and
 * calls back showUserInfo, cacheUserInfo, showMessage and hideHeartAnimation through
 * MineContract.View. The fragment casts mPresenter to MinePresenter to reach loadUserInfo, its
 * refreshEnabled flag and its refreshTimer and refreshTask. EventBus registration starts in
 * initView and ends in onDestroy, and a "joinVip" event reloads the user data at once, or defers
 * the reload to onResume through pendingRefresh. Every method guarded by PatchProxy.proxy returns
 * early, skipping its own body, when the redirect reports the call as supported.
 */
package com.dorvefen.reader.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.api.ApiH5;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.event.eventbus.MessageEvent;
import com.dorvefen.reader.mvp.contract.MineContract;
import com.dorvefen.reader.mvp.presenter.MinePresenter;
import com.dorvefen.reader.ui.activity.DownLoadActivity;
import com.dorvefen.reader.ui.activity.InvationFriendActivity;
import com.dorvefen.reader.ui.activity.MineCollectionActivity;
import com.dorvefen.reader.ui.activity.MineFriendsActivity;
import com.dorvefen.reader.ui.activity.MineMedalActivity;
import com.dorvefen.reader.ui.activity.MineSettingActivity;
import com.dorvefen.reader.ui.activity.NotiMessageActivity;
import com.dorvefen.reader.ui.activity.OnlineServiceActivity;
import com.dorvefen.reader.ui.activity.PersonalActivity;
import com.dorvefen.reader.ui.activity.PersonalScoreActivity;
import com.dorvefen.reader.ui.activity.PlayHistoryActivity;
import com.dorvefen.reader.ui.activity.SignInActivity;
import com.dorvefen.reader.ui.activity.UnLineLearnActivity;
import com.dorvefen.reader.ui.activity.X5WebActivity;
import com.dorvefen.reader.ui.base.BaseFragment;
import com.dorvefen.reader.utils.AppUtil;
import com.dorvefen.reader.utils.ResUtil;
import com.dorvefen.reader.utils.TimeUtils;
import com.dorvefen.reader.utils.TintDrawableHelper;
import com.dorvefen.reader.widget.heart.TCHeartLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ToastUtils;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineContract.View {
    /**
     * Redirect handed to each PatchProxy.proxy check in this class; while it does not handle a
     * call, isSupported is false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.mine_top_score)
    TextView mine_top_score;
    @BindView(R.id.tv_is_sign)
    TextView tv_is_sign;
    @BindView(R.id.imv_mine_head)
    ImageView imv_mine_head;
    @BindView(R.id.tv_invite_set)
    TextView tv_invite_set;
    @BindView(R.id.tv_vip_name)
    TextView tv_vip_name;
    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;
    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;
    @BindView(R.id.imv_invation_gif)
    ImageView imv_invation_gif;
    @BindView(R.id.rl_invation_gif)
    TCHeartLayout rl_invation_gif;
    @BindView(R.id.rl_novip)
    RelativeLayout rl_novip;
    @BindView(R.id.rl_minevip)
    RelativeLayout rl_minevip;

    /**
     * Last UserInfoIndex given to showUserInfo; it stays null until the first load, and onClick
     * checks it before reading the sign state or the password flag.
     */
    private UserInfoIndex data;
    /**
     * Set by a "joinVip" event that arrives while the fragment is not resumed, so that onResume
     * can run the reload it skipped.
     */
    private boolean pendingRefresh;

    @Override
    public BasePresenter createPresenter() {
        // The casts of mPresenter to MinePresenter throughout the class depend on this returning
        // createMinePresenter's result.
        return createMinePresenter();
    }

    public static MineFragment newInstance(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 1909, new Class[]{String.class}, MineFragment.class);
        // When the redirect handles the call, its result is returned as the fragment instead of
        // building a new one.
        if (result.isSupported) {
            return (MineFragment) result.result;
        }
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public MinePresenter createMinePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1910, new Class[0], MinePresenter.class);
        if (result.isSupported) {
            return (MinePresenter) result.result;
        }
        return new MinePresenter();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1911, new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtil.setStatusBarMode(getActivity(), false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onPause() {
        // After the redirect check, the presenter's refreshEnabled flag is cleared before the
        // superclass pause; onResume sets it back to true.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1912, new Class[0], void.class).isSupported) {
            return;
        }
        ((MinePresenter) mPresenter).refreshEnabled = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1913, new Class[0], void.class).isSupported) {
            return;
        }
        ((MinePresenter) mPresenter).refreshEnabled = true;
        super.onResume();
        // Any number of "joinVip" events received while paused collapse into this single reload.
        if (pendingRefresh) {
            requestUserInfo();
            // Cleared after the request so the next resume does not reload again unless a new
            // event sets it.
            pendingRefresh = false;
        }
    }

    @Override
    public void startAnimation() {
        // Loads user info, then gives the presenter a new Timer that runs refreshTask first after
        // 500 ms and then every 400 ms. A java.util.TimerTask can be scheduled only once, so this
        // must run at most once for a given refreshTask.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1914, new Class[0], void.class).isSupported) {
            return;
        }
        ((MinePresenter) mPresenter).loadUserInfo();//获取用户信息
        ((MinePresenter) mPresenter).refreshTimer = new Timer();
        ((MinePresenter) mPresenter).refreshTimer.schedule(((MinePresenter) mPresenter).refreshTask, 500, 400);

        // Glide plays the animated book_gif resource in the invitation image.
        Glide.with(getContext()).load(R.drawable.book_gif).into(imv_invation_gif);
    }

    public void refreshUserInfo() {
        // Same presenter call as requestUserInfo, but public so code outside the fragment can
        // trigger a reload.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1915, new Class[0], void.class).isSupported) {
            return;
        }
        ((MinePresenter) mPresenter).loadUserInfo();
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1916, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Presenter messages are shown through the base fragment's toast helper.
        showToast(message);
    }

    @OnClick({
            R.id.imv_mine_head,
            R.id.ll_collection,
            R.id.ll_player_record,
            R.id.ll_down_record,
            R.id.ll_my_medal,
            R.id.ll_my_friend,
            R.id.imv_onlineservice,
            R.id.ll_setting,
            R.id.vi_signin,
            R.id.rl_invation_friend,
            R.id.mine_top_score,
            R.id.ll_score_shop,
            R.id.ll_my_message,
            R.id.rl_minevip,
            R.id.ll_my_unLine_learn
    })
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1917, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Clicks that isFastClick rejects open nothing.
        if(isFastClick()) return;
        switch (v.getId()) {
            case com.dorvefen.jiaoyu.R.id.imv_mine_head:
                openActivity(PersonalActivity.class);
                break;
            case R.id.imv_onlineservice:
                openActivity(OnlineServiceActivity.class);//在线客服
                break;
            case R.id.ll_collection:
                openActivity(MineCollectionActivity.class);
                break;
            case R.id.ll_down_record:
                openActivity(DownLoadActivity.class);
                break;
            case R.id.ll_my_medal:
                openActivity(MineMedalActivity.class);//我享有的勋章
                break;
            case R.id.ll_my_friend:
                openActivity(MineFriendsActivity.class);//我的好友
                break;
            case R.id.ll_player_record://跳转播放纪录
                openActivity(PlayHistoryActivity.class);
                break;
            case R.id.ll_my_unLine_learn://离线学习
                openActivity(UnLineLearnActivity.class);
                break;
            case R.id.rl_invation_friend:
                openActivity(InvationFriendActivity.class);//邀请好友赚积分
                break;
            case R.id.vi_signin://跳转到签到页
                Bundle bundle = new Bundle();
                // Passes the sign state as a string; with no data loaded yet it sends "0", the
                // unsigned value.
                bundle.putString("is_sign", String.valueOf(data != null ? data.getIs_sign() : 0));
                openActivity(SignInActivity.class, bundle);
                break;
            case R.id.mine_top_score:
                openActivity(PersonalScoreActivity.class);
                break;
            case R.id.ll_setting://设置
                // The settings screen needs is_set_psw from loaded data, so without data a login
                // prompt is shown instead.
                if (data != null) {
                    Bundle bd = new Bundle();
                    int is_set_psw = data.getIs_set_psw();
                    bd.putInt("is_set_psw", is_set_psw);
                    openActivity(MineSettingActivity.class, bd);
                } else {
                    ToastUtils.show("请先登录");
                }
                break;
            case R.id.ll_my_message:
                openActivity(NotiMessageActivity.class);
                break;
            case R.id.ll_score_shop://跳转积分商城
                // The score shop is opened through AppUtil with the host activity rather than by
                // openActivity.
                AppUtil.openScoreShop(getHostActivity());
                break;
            case R.id.rl_minevip://开通vip

                // The VIP page opens only when the stored token passes this check, and that token
                // is placed into the H5 address built by ApiH5.getVipH5.
                if (!UserPrefManager.getToken().equals("")) {
                    LogUtils.log("token=====11");
                    X5WebActivity.start(getHostActivity(), ApiH5.getVipH5(UserPrefManager.getToken()), "开通vip");
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfo(UserInfoIndex data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1918, new Class[]{UserInfoIndex.class}, void.class).isSupported) {
            return;
        }
        // Kept for onClick, which reads is_sign and is_set_psw from it.
        this.data = data;
        // The gray head icon serves as the placeholder image for the portrait.
        GlideUtils.loadImage(getHostActivity(), imv_mine_head,
                data.getPortrait(), R.drawable.gray_head_icon);
        tv_nickname.setText(data.getNickname() );
        // Made visible again here because showLoggedOutState hides it.
        mine_top_score.setVisibility(View.VISIBLE);
        mine_top_score.setText(data.getAcct_score() + "积分");
        // Any non-zero value, not only 1, shows the signed label.
        if (data.getIs_sign()==0) {//0:未签到,1:已签到
            tv_is_sign.setText("去签到");
        } else {
            tv_is_sign.setText("已签到");
        }
        // These defaults are what a "0" status shows: no end time, the "开通VIP" label, untinted
        // icons, the mine_no_vip background and a C8C8C8 card color.
        String vip_time = "";
        String vip_status = "开通VIP";
        Drawable mDrawable = ResUtil.getDrawable(R.drawable.ic_vip_more);
        // setCompoundDrawables draws a drawable within its own bounds, so bounds are set to the
        // intrinsic size first; without them the icons would have zero size and not appear.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        Drawable senderDrawable = ResUtil.getDrawable(R.drawable.icon_mine_vipicon);
        senderDrawable.setBounds(0, 0, senderDrawable.getIntrinsicWidth(), senderDrawable.getIntrinsicHeight());
        int bg_res = R.drawable.mine_no_vip;
        int text_color_res = R.color.white;
        int minevip_bgcolor=R.color.colorC8C8C8;
        // Any status other than "0", "1" or "2" falls through with the defaults, just like "0".
        if (!data.getVip_status().equals("0")) {//0=没开过vip,1=vip生效,2=vip到期
            if (data.getVip_status().equals("1")) {
                // The end time arrives in seconds as a string, so "1700000000" parses to
                // 1700000000 and becomes 1700000000000 ms before formatting; a non-numeric value
                // makes Long.parseLong throw NumberFormatException.
                vip_time = TimeUtils.formatDotDateFromMillis(Long.parseLong(data.getVip_end_time()) * 1000) + "到期";
                mDrawable = TintDrawableHelper.tintDrawable(mDrawable, ResUtil.getColor(R.color.colorF39800));
                vip_status = "VIP续费";
                senderDrawable = TintDrawableHelper.tintDrawable(senderDrawable, ResUtil.getColor(R.color.colorF39800));
                bg_res = R.drawable.icon_mine_vip_default;
                minevip_bgcolor=R.color.color525252;
                text_color_res = R.color.colorF39800;
            } else if (data.getVip_status().equals("2")) {
                // An expired VIP changes only the time and status text; icons, colors and
                // backgrounds keep the non-VIP defaults.
                vip_time = TimeUtils.formatDotDateFromMillis(Long.parseLong(data.getVip_end_time()) * 1000) + "到期";
                vip_status = "VIP已到期";
            }

        }
        tv_vip_time.setText(vip_time);
        // The arrow icon sits to the right of the end-time text; the VIP icon goes to the left of
        // the status text below.
        tv_vip_time.setCompoundDrawables(null, null,
                mDrawable, null);
        tv_vip_status.setTextColor(ResUtil.getColor(text_color_res));
        tv_vip_status.setText(vip_status);
        tv_vip_status.setCompoundDrawables(senderDrawable, null, null, null);
        // rl_novip takes a drawable background while rl_minevip takes a plain color, both picked
        // by the status branch above.
        rl_novip.setBackgroundResource(bg_res);
        rl_minevip.setBackgroundColor(ResUtil.getColor(minevip_bgcolor));
        // The invite reward amount comes from getInvite_set, shown as a score count.
        tv_invite_set.setText("有机会得" + data.getInvite_set() + "积分");
        tv_vip_name.setText(data.getVip_name());
    }

    public void showLoggedOutState() {
        // Resets the header for a user without a session: gray placeholder head, login prompt,
        // hidden score and non-VIP labels. The data field, sign label, VIP icons and rl_minevip
        // color are left as they were.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1919, new Class[0], void.class).isSupported) {
            return;
        }
        GlideUtils.loadImage(getHostActivity(), imv_mine_head,
                "", R.drawable.gray_head_icon);
        tv_nickname.setText("请先登录");
        // GONE rather than INVISIBLE, so the hidden score takes no space in the layout.
        mine_top_score.setVisibility(View.GONE);
        tv_vip_time.setText("");
        tv_vip_status.setText("开通VIP");
        rl_novip.setBackgroundResource(R.drawable.mine_no_vip);
        tv_invite_set.setText("");
        tv_vip_name.setText("未开通");
    }

    @Override
    public void hideHeartAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1920, new Class[0], void.class).isSupported) {
            return;
        }
        // Despite the method name, this adds a heart to the TCHeartLayout around the invitation
        // image.
        rl_invation_gif.addHeart();
    }

    @Override
    public void cacheUserInfo(UserInfoIndex data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1921, new Class[]{UserInfoIndex.class}, void.class).isSupported) {
            return;
        }
        // Copies username, portrait, nickname and VIP status from the loaded data into the stored
        // UserInfo; other stored fields keep their values.
        UserInfo userInfo = UserPrefManager.getUserInfo();
        if (userInfo != null) {
            userInfo.username = data.getUsername();
            userInfo.portrait = data.getPortrait();
            userInfo.nickname = data.getNickname();
            userInfo.setVip_status(data.getVip_status());
        }
        // The saved object is the same one read above, now holding the copied fields.
        UserPrefManager.saveUserInfo(userInfo);
    }

    @Override
    public void onDestroy() {
        // The presenter's timer and its refresh task are cancelled before the superclass destroy,
        // so no further refresh runs are scheduled after teardown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1922, new Class[0], void.class).isSupported) {
            return;
        }
        ((MinePresenter) mPresenter).refreshTimer.cancel();
        ((MinePresenter) mPresenter).refreshTask.cancel();
        super.onDestroy();
        // Pairs with the registration in initView; onEventChange stops receiving events after
        // this.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1923, new Class[]{MessageEvent.class}, void.class).isSupported) {
            return;
        }
        // The literal is compared first, so a MessageEvent with a null flag is ignored instead of
        // throwing; every flag other than "joinVip" is ignored too.
        if ("joinVip".equals(event.getEventFlag())) {
            // Reloads at once only while resumed; otherwise the flag makes onResume perform the
            // reload later.
            if (isResumed()) {
                requestUserInfo();
            } else {
                // refresh once the fragment is resumed again
                pendingRefresh = true;
            }
        }
    }

    private void requestUserInfo() {
        // Private entry point used by onResume and onEventChange for the presenter's loadUserInfo
        // call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1924, new Class[0], void.class).isSupported) {
            return;
        }
        ((MinePresenter) mPresenter).loadUserInfo();
    }

}
