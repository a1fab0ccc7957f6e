/*
 * Binds a phone number, confirmed by an SMS code, to the login described by the intent extras,
 * passing an empty password. handleIntent copies auth_type, oauth_param and openid into the
 * BindPhonePresenter from createPresenter, and onClick validates input before asking that
 * presenter to send a code or bind the account. The presenter answers through the
 * BindPhoneContract.View callbacks: onCodeSent starts the timer built in initData, and
 * onLoginSuccess stores the user and moves to MainActivity. onDestroy cancels the timer and clears
 * it.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.BindPhoneContract;
import com.dorvefen.reader.mvp.presenter.BindPhonePresenter;
import com.dorvefen.reader.push.JPushUtils;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.widget.CountTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.RegularUtils;

/**
 * 绑定已有账号的手机号
 */
public class BindPhLaterActivity extends BaseMvpActivity implements View.OnClickListener, BindPhoneContract.View {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.et_Phone)
    EditText et_Phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    /**
     * Created in initData, started by onCodeSent, cancelled and set to null in onDestroy; the null
     * checks cover calls outside that span.
     */
    private CountTimer countTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphlater;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 925, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // The presenter must already exist here, because the extras go straight into its fields;
        // without extras those fields are left untouched, and a missing auth_type reads as -1.
        if (bundle != null) {
            ((BindPhonePresenter) presenter).loginType = bundle.getInt("auth_type", -1);
            ((BindPhonePresenter) presenter).thirdPartyInfo = bundle.getString("oauth_param");
            ((BindPhonePresenter) presenter).openId = bundle.getString("openid");
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setToolbarTitle("绑定手机号");

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built with 60_000 ms, 1_000 ms and tv_getcode, so tv_getcode must already be bound when
        // this runs.
        countTimer = new CountTimer(60_000L, 1_000L, tv_getcode);
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 928, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showToast(message);
    }

    @OnClick({R.id.tv_getcode, R.id.tv_bindPhone})
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 929, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The phone is read and trimmed once for both buttons, so surrounding spaces do not fail
        // isMobile.
        String phone = et_Phone.getText().toString().trim();

        if (v.getId() == R.id.tv_bindPhone) {
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            String code = et_code.getText().toString().trim();
            // Only the trimmed length is checked: "12345" is rejected, while any six characters
            // pass to bindAccount, sent here with an empty password and 2.
            if (code.length() != 6) {
                showToast("请输入正确的验证码");
                return;
            }
            ((BindPhonePresenter) presenter).bindAccount(phone, code, "", 2);
        } else if (v.getId() == R.id.tv_getcode) {
            // Sending a code needs only a valid phone; the timer starts later, when the presenter
            // calls onCodeSent, not on the tap.
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            ((BindPhonePresenter) presenter).bindPhone(phone, "6", "1");
        }


    }


    @Override
    public void onCodeSent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Because the timer and focus wait for the presenter's confirmation, a failed send starts
        // no countdown; after onDestroy the timer is null and is skipped.
        if (countTimer != null) {
            countTimer.start();
        }
        et_code.requestFocus();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 931, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The user is saved and the token given to JPushUtils before any screen closes; then
        // AppManager finishes this class and all activities, MainActivity is opened, and this
        // screen finishes.
        UserPrefManager.saveUserInfo(userInfo);
        JPushUtils.setAlias(userInfo.token);
        AppManager.getInstance().finishActivity(BindPhLaterActivity.class);
        AppManager.getInstance().finishAllActivity();
        navigateTo(MainActivity.class);
        finish();
    }


    @Override
    public BasePresenter createPresenter() {
        return createBindPhonePresenter();
    }

    /**
     * Returns the redirect's presenter when one takes over, otherwise a new BindPhonePresenter;
     * the casts to BindPhonePresenter in this class rely on this type.
     */
    public BindPhonePresenter createBindPhonePresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 924, new Class[0], BindPhonePresenter.class);
        if (proxyResult.isSupported) {
            return (BindPhonePresenter) proxyResult.result;
        }
        return new BindPhonePresenter();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super runs first; the timer is then cancelled and its reference cleared, so a late
        // onCodeSent does not start it.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
