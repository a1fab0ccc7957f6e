/*
 * Settings screen for the signed-in user: it shows the account name and cache size, keeps three
 * switches in step with local preferences, and sends row taps to other screens or to confirmation
 * dialogs. Download and playback switch changes write straight to AppPreManager. The sign switch
 * also copies its state into the presenter's updateUserInfo and saves it through the presenter.
 * showCacheSize, setSignSwitch and logout are the view-contract callbacks through which presenter
 * results come back to the screen.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.local.AppPreManager;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.event.MainEvent;
import com.dorvefen.reader.mvp.contract.MineSettingContract;
import com.dorvefen.reader.mvp.presenter.MineSettingPresenter;
import com.dorvefen.reader.push.JPushUtils;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.StringFormat;
import com.galsatra.baselibs.utils.ValuesUtil;

import org.greenrobot.eventbus.EventBus;

public class MineSettingActivity extends BaseMvpActivity implements View.OnClickListener, MineSettingContract.View {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.turn_down_switch)
    SwitchCompat turn_down_switch;
    @BindView(R.id.turn_play_switch)
    SwitchCompat turn_play_switch;
    @BindView(R.id.turn_sign_switch)
    SwitchCompat turn_sign_switch;
    @BindView(R.id.tv_cacheSize)
    TextView mTvCacheSize;

    /**
     * The base class keeps this as the presenter field, and every cast to MineSettingPresenter in
     * this class depends on it returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createMineSettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minesetting;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setToolbarTitle("设置");
        ((MineSettingPresenter) presenter).loadSignStatus();
    }

    @Override
    public void initListener() {
        turn_down_switch.setOnCheckedChangeListener((buttonView, isChecked) -> onDownMobileCheckedChanged(buttonView, isChecked));
        turn_play_switch.setOnCheckedChangeListener((buttonView, isChecked) -> onPlayMobileCheckedChanged(buttonView, isChecked));
        turn_sign_switch.setOnCheckedChangeListener((buttonView, isChecked) -> onSignCheckedChanged(buttonView, isChecked));
        // The listeners are attached just above, so this setChecked fires onSignCheckedChanged
        // whenever the stored value differs from the switch's current state, and that saves user
        // info through the presenter.
        if (AppPreManager.isSign()) {
            turn_sign_switch.setChecked(true);
        } else {
            turn_sign_switch.setChecked(false);
        }
        // Without an intent or extras, both password rows keep the visibility the layout gives
        // them.
        Intent intent = getIntent();
        if (null != intent) {
            Bundle data = intent.getExtras();
            if (null != data) {
                // Show "set password" when none exists yet, otherwise "update password"
                int is_set = data.getInt("is_set_psw", 0);
                if (is_set == 0) {
                    findViewById(R.id.rl_update_password).setVisibility(View.GONE);
                    findViewById(R.id.rl_setting_password).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rl_update_password).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_setting_password).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Re-reads stored state on each call: the presenter reloads setting info, and the phone row
     * and both network switches are set from local storage.
     */
    @Override
    public void refreshView() {
        ((MineSettingPresenter) presenter).loadSettingInfo();
        // A null user leaves the phone text unchanged. Here the username is shown as stored, while
        // onActivityResult passes it through StringFormat.formatPhone.
        UserInfo info = UserPrefManager.getUserInfo();
        if (info != null) {
            tv_phone.setText(info.getUsername());
        }
        boolean isDownChecked = AppPreManager.getDownMobileNet();
        if (isDownChecked) {
            turn_down_switch.setChecked(true);
        } else {
            turn_down_switch.setChecked(false);
        }
        // The play switch is seeded from its own playback pref.
        boolean isPlayChecked = AppPreManager.getPlayMobileNet();
        if (isPlayChecked) {
            turn_play_switch.setChecked(true);
        } else {
            turn_play_switch.setChecked(false);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    @OnClick({R.id.rl_dushuhui, R.id.tv_btnlogin_exit, R.id.rl_clean_appData, R.id.rl_update_Phone, R.id.rl_update_password, R.id.rl_setting_password, R.id.rl_update_downsetting, R.id.rl_update_playsetting})
    public void onClick(View v) {
        // Phone and password updates use request codes 1001 and 1002, which onActivityResult
        // matches. Setting a first password opens ForgetPwdActivity with isSetting=true instead.
        switch (v.getId()) {
            case R.id.rl_clean_appData:
                showClearCacheDialog();
                break;
            case R.id.rl_dushuhui:
                navigate(com.dorvefen.reader.ui.activity.AboutUsActivity.class);
                break;
            case R.id.tv_btnlogin_exit:
                showLogoutDialog();
                break;
            case R.id.rl_update_Phone:
                navigateForResult(com.dorvefen.reader.ui.activity.UpdatePhoneActivity.class, 1001);
                break;
            case R.id.rl_update_password:
                navigateForResult(com.dorvefen.reader.ui.activity.UpdatePwdActivity.class, 1002);
                break;
            case R.id.rl_setting_password:
                Bundle data = new Bundle();
                data.putBoolean("isSetting", true);
                navigate(com.dorvefen.reader.ui.activity.ForgetPwdActivity.class, data);
                break;
        }
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // A null or empty size leaves the label as it was, so a label hidden after clearing stays
        // hidden.
        if (!TextUtils.isEmpty(cacheSize)) {
            mTvCacheSize.setVisibility(View.VISIBLE);
            mTvCacheSize.setText(cacheSize);
        }
    }

    /**
     * The callback given to the builder delegates to onClearCacheConfirmed with the dialog and the
     * chosen action.
     */
    public void showClearCacheDialog() {
        new MaterialDialog.Builder(context).a("清理缓存").c("确认").d(ValuesUtil.getColor(context, R.color.colorF39800))
                .e("取消").a(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onClearCacheConfirmed(dialog, which);
            }
        }).b("您确认清理缓存吗？").f(ValuesUtil.getColor(context, R.color.colorF39800)).e();
    }

    /**
     * Hands the work to the presenter's logout method, then shows the toast and hides the size
     * label straight away without waiting for any result.
     */
    private void onClearCacheConfirmed(MaterialDialog dialog, DialogAction which) {
        ((MineSettingPresenter) presenter).logout();
        showToast("清理成功");
        mTvCacheSize.setVisibility(View.GONE);
    }


    /**
     * Built the same way as the cache dialog, but its callback delegates to onLogoutConfirmed.
     */
    public void showLogoutDialog() {
        new MaterialDialog.Builder(context).a("退出登陆").c("确认").d(ValuesUtil.getColor(context, R.color.colorF39800))
                .e("取消").a(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                onLogoutConfirmed(dialog, which);
            }
        }).b("您确定退出吗？").f(ValuesUtil.getColor(context, R.color.colorF39800)).e();
    }


    /**
     * Dismisses the dialog, hands a MainEvent(3, 3) to the default EventBus, then asks the
     * presenter for updateSignNotify. This method does not clear the login itself.
     */
    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        EventBus.getDefault().d(new MainEvent(3, 3));
        ((MineSettingPresenter) presenter).updateSignNotify();

    }

    /**
     * Static because it touches only AppPreManager. It reads buttonView.isChecked(), which matches
     * the isChecked argument on a change. On stores "yes" and off stores an empty string.
     */
    static final void onDownMobileCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
        if (buttonView.isChecked()) {
            AppPreManager.setDownMobileNetStatus("yes");
        } else {
            AppPreManager.setDownMobileNetStatus("");
        }
    }

    /**
     * Same scheme as the download switch, applied to the playback preference.
     */
    static final void onPlayMobileCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
        if (buttonView.isChecked()) {
            AppPreManager.setPlayMobileNetStatus("yes");
        } else {
            AppPreManager.setPlayMobileNetStatus("");
        }
    }

    /**
     * Not static because it writes into the presenter's shared updateUserInfo, where "1" means on
     * and "2" means off, mirrored by AppPreManager.setSign. Example: switching off sets
     * is_open_sign to "2", stores false, then passes the whole object to saveUserInfo.
     */
    final void onSignCheckedChanged(CompoundButton buttonView,
                                    boolean isChecked) {
        if (buttonView.isChecked()) {
            ((MineSettingPresenter) presenter).updateUserInfo.is_open_sign = "1";
            AppPreManager.setSign(true);
        } else {
            ((MineSettingPresenter) presenter).updateUserInfo.is_open_sign = "2";
            AppPreManager.setSign(false);
        }
        ((MineSettingPresenter) presenter).saveUserInfo(((MineSettingPresenter) presenter).updateUserInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any return from the phone screen re-reads the stored user
        // and shows the username through StringFormat.formatPhone. Code 1002 refreshes nothing.
        switch (requestCode) {
            case 1001:
                UserInfo info = UserPrefManager.getUserInfo();
                if (info != null) {
                    tv_phone.setText(StringFormat.formatPhone(info.getUsername()));
                }
                break;
            case 1002:
                break;
        }
    }

    /**
     * Ends the session: the push alias is set to the literal string "null", stored login data is
     * cleared, a MainEvent(1, 2) goes to EventBus, and the screen closes.
     */
    @Override
    public void logout() {
        JPushUtils.setAlias("null");
        UserPrefManager.loginOut();
        EventBus.getDefault().d(new MainEvent(1, 2));
        finish();
    }

    /**
     * The sign listener is attached in initListener, so a change made here also runs
     * onSignCheckedChanged and saves user info.
     */
    @Override
    public void setSignSwitch(boolean isCheck) {
        turn_sign_switch.setChecked(isCheck);
    }

    public MineSettingPresenter createMineSettingPresenter() {
        return new MineSettingPresenter();
    }

    @Override
    public void hideLoading2() {

    }
}
