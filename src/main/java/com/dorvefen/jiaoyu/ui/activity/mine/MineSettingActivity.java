/*
 * Drives the settings screen. Three switches write their changes straight to preferences, and the
 * sign-in message switch also sends them to the server through the presenter. Rows open the phone,
 * password, about and cache actions, and there is a logout flow. The presenter reports back
 * through showCacheSize, setPushEnabled and onLogoutSuccess. Views are assigned by
 * MineSettingActivity_ViewBinding, so they are usable only between binding and unbind.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.AppPreManager;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.MineSettingContract;
import com.dorvefen.jiaoyu.mvp.presenter.MineSettingPresenter;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.ui.activity.ForgetPwdActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.utils.StringFormat;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.utils.ValuesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class MineSettingActivity extends BaseMvpActivity<MineSettingPresenter> implements MineSettingContract.View, View.OnClickListener {

    /**
     * Shows the stored username: initData sets it as is, while onActivityResult passes it through
     * StringFormat.formatPhone.
     */
    TextView tv_phone;
    SwitchCompat turn_down_switch;//开关-下载设置
    SwitchCompat turn_play_switch;//开关-播放设置
    SwitchCompat turn_sign_switch;//开关-签到消息设置


    TextView mTvCacheSize;

    @Override
    protected MineSettingPresenter createPresenter() {
        return new MineSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minesetting;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText("设置");
        // The answer arrives in setPushEnabled, which moves turn_sign_switch.
        presenter.loadSignStatus();
    }

    @Override
    protected void initListener() {

        //开关-下载设置
        turn_down_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stores "yes" when on and an empty string when off; initData treats only the exact
            // value "yes" as on when it reads the download setting back.
            if (buttonView.isChecked()) {
                AppPreManager.setDownMobileNetStatus("yes");
            } else {
                AppPreManager.setDownMobileNetStatus("");
            }
        });

        //开关-播放设置
        turn_play_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                AppPreManager.setPlayMobileNetStatus("yes");
            } else {
                AppPreManager.setPlayMobileNetStatus("");
            }
        });

        //开关-签到消息设置
        turn_sign_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                // In the update object "1" means on and "2" means off; the local flag is set
                // alongside it, and then the whole update object is sent.
                presenter.userInfoUpdate.is_open_sign = "1";
                AppPreManager.setSign(true);
            } else {
                presenter.userInfoUpdate.is_open_sign = "2";
                AppPreManager.setSign(false);
            }
            presenter.updateUserInfo(presenter.userInfoUpdate);
        });

        // The listener is already attached, so if this call changes the switch state the listener
        // fires and sends an update to the server; setChecked with the current state does not fire
        // it.
        if (AppPreManager.isSign()) {
            turn_sign_switch.setChecked(true);
        } else {
            turn_sign_switch.setChecked(false);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing flag reads as 0, which shows the set-password row, and any other value
                // shows the change-password row. Without extras, neither row's visibility is
                // touched here.
                int is_set_psw = bundle.getInt("is_set_psw", 0);
                if (is_set_psw == 0) {
                    findViewById(R.id.rl_update_password).setVisibility(View.GONE);
                    findViewById(R.id.rl_setting_password).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rl_update_password).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_setting_password).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The size comes back later through showCacheSize.
        presenter.loadCacheSize();
        UserInfo userInfo = UserPrefManager.getUserInfo();
        if(userInfo != null) {
            tv_phone.setText(userInfo.getUsername());
        }

        //下载设置
        if ("yes".equals(AppPreManager.getSharedPreferences(this, "Down_Mobile_NET"))) {
            turn_down_switch.setChecked(true);
        } else {
            turn_down_switch.setChecked(false);
        }

        //播放设置
        if (AppPreManager.getPlayMobileNet()) {
            turn_play_switch.setChecked(true);
        } else {
            turn_play_switch.setChecked(false);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update_Phone://更新手机号码
                UserInfo userInfo = UserPrefManager.getUserInfo();
                // The phone row needs a stored user with a username, while the two password rows
                // below check the token instead.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUsername())) {
                    ToastUtils.show("您还未登录");
                    return;
                }
                // Request code 1001 is the one onActivityResult matches to refresh the phone
                // number; 1002 below has no case there.
                openActivityForResult(UpdatePhoneActivity.class, 1001);
                break;
            case R.id.rl_update_password://更新密码
                if (TextUtils.isEmpty(UserPrefManager.getToken())) {
                    ToastUtils.show("您还未登录");
                    return;
                }
                openActivityForResult(UpdatePwdActivity.class, 1002);
                break;
            case R.id.rl_setting_password:
                if (TextUtils.isEmpty(UserPrefManager.getToken())) {
                    ToastUtils.show("您还未登录");
                    return;
                }
                Bundle bundle = new Bundle();
                // Opens ForgetPwdActivity with isSetting set to true; this row is the one shown
                // when is_set_psw is 0 in initListener.
                bundle.putBoolean("isSetting", true);
                openActivity(ForgetPwdActivity.class, bundle);
                break;
            case R.id.rl_clean_appData://清理缓存
                clearCache();
                break;
            case R.id.rl_dushuhui://关于我们
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_btnlogin_exit://退出登录
                logout();
                break;
            // Clicks on these two rows are accepted but do nothing; the settings change only
            // through the switches.
            case R.id.rl_update_downsetting: //下载设置
                break;
            case R.id.rl_update_playsetting: //播放设置
                break;
        }
    }

    //清除缓存
    public void clearCache() {
        new MaterialDialog.Builder(context).title("清理缓存").positiveText("确认").positiveColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .negativeText("取消").content("您确认清理缓存吗？").negativeColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .onPositive((dialog, which) -> {
                    // Success is shown and the size label hidden right after the call, without
                    // waiting for onCacheCleared.
                    presenter.clearCache();
                    showToast("清理成功");
                    mTvCacheSize.setVisibility(View.GONE);
                }).show();
    }

    //退出登录
    public void logout() {
        new MaterialDialog.Builder(context).title("退出登陆").positiveText("确认").positiveColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .negativeText("取消").content("您确定退出吗？").negativeColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Other screens are told about the logout before the server call is made;
                    // local login data is cleared only later, in onLogoutSuccess.
                    EventBus.getDefault().post(new MainEvent(3,3));
                    EventBus.getDefault().post(new MessageEvent("loginOut", true));
                    presenter.logout();
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Refreshes the number whatever the resultCode is, so a cancelled change still
            // re-reads the stored user.
            case 1001:
                UserInfo userInfo = UserPrefManager.getUserInfo();
                if (userInfo != null) {
                    tv_phone.setText(StringFormat.formatPhone(userInfo.getUsername()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Retags push delivery for a logged-out device, clears the stored login, notifies other
        // screens and then closes settings.
        AppPushAgent.instance.addTag("unlogin");
        UserPrefManager.loginOut();
        EventBus.getDefault().post(new MainEvent(1,2));
        finish();
    }

    @Override
    public void onCacheCleared() {

    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // The sign switch listener is attached in initListener, so a change of state here also
        // writes the preference and sends an update.
        turn_sign_switch.setChecked(enabled);
    }

    @Override
    public void showCacheSize(String size) {
        // A null or empty size leaves the label as it was, either hidden or still showing an
        // earlier value.
        if (!TextUtils.isEmpty(size)) {
            mTvCacheSize.setVisibility(View.VISIBLE);
            mTvCacheSize.setText(size);
        }
    }
}
