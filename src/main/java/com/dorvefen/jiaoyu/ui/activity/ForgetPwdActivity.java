/*
 * Handles password reset: the user enters a phone number, asks for a verification code, then
 * submits that code with a new password. Input is checked in onClick and passed to
 * ForgetPwdPresenter, which answers through showCodeSent, showResetSuccess or showMessage. State
 * is shared in two places. The presenter's codeSent flag is set in readIntentExtras and read in
 * initView. countTimer is made in initData, started in showCodeSent and cancelled in onDestroy.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.ForgetPwdContract;
import com.dorvefen.jiaoyu.mvp.presenter.ForgetPwdPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.CountTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.RegularUtils;

/**
 * One screen serves both the forgot-password flow and setting a password from settings; the
 * presenter's codeSent flag chooses which.
 */
public class ForgetPwdActivity extends BaseMvpActivity implements View.OnClickListener, ForgetPwdContract.View {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever a call reports isSupported,
     * the method skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.et_Phone)
    EditText et_Phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;

    /**
     * Exists only from initData to onDestroy, which is why showCodeSent and onDestroy both check
     * it for null.
     */
    private CountTimer countTimer;

    /**
     * Returns a new presenter on each call unless the proxy result supplies one.
     */
    public ForgetPwdPresenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1129, new Class[0], ForgetPwdPresenter.class);
        if (result.isSupported) {
            return (ForgetPwdPresenter) result.result;
        }
        return new ForgetPwdPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 1130, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // Without extras codeSent keeps its default, which selects the forgot-password title.
        Bundle bundle = intent.getExtras();
        // getBoolean gives false for a missing key, so extras without "isSetting" also select the
        // forgot-password variant.
        if (bundle != null) {
            ((ForgetPwdPresenter) mPresenter).codeSent = bundle.getBoolean("isSetting");
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1131, new Class[0], void.class).isSupported) {
            return;
        }
        // codeSent must be set by readIntentExtras before this runs, or the settings variant is
        // never shown.
        if (((ForgetPwdPresenter) mPresenter).codeSent) {
            setTitleText("设置密码");
            // Opened from settings: the phone number is fixed to the logged-in user
            UserInfo user = UserPrefManager.getUserInfo();
            // With no stored user the phone field stays editable, so the settings title appears
            // over the ordinary form.
            if (user != null) {
                et_Phone.setText(user.getUsername());
                // Hiding the cursor and removing both focus modes stops the filled number from
                // being changed by keyboard or touch.
                et_Phone.setCursorVisible(false);
                et_Phone.setFocusable(false);
                et_Phone.setFocusableInTouchMode(false);
            }
        } else {
            setTitleText("忘记密码");
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1132, new Class[0], void.class).isSupported) {
            return;
        }
        // The timer gets 1000 * 60 = 60000, 1000 and the get-code button, but is not started until
        // showCodeSent.
        countTimer = new CountTimer(1000 * 60, 1000, tv_getcode);
    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 1133, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        showToast(msg);
    }

    @OnClick({R.id.tv_getcode, R.id.tv_updatePwd})
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1134, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Trimmed once for both buttons, so a number typed with surrounding spaces is validated
        // and sent without them.
        String tel = et_Phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_getcode:
                // A code is requested only for a number RegularUtils accepts; the countdown waits
                // for the presenter's showCodeSent callback.
                if (RegularUtils.isMobileNumber(tel)) {
                    ((ForgetPwdPresenter) mPresenter).sendPhoneCode(tel, "2", "1");
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.tv_updatePwd:
                // Checks run in order: phone, code, empty password, short password. The first
                // failure toasts and returns, so resetPassword only ever sees input that passed
                // all four.
                if (!RegularUtils.isMobileNumber(tel)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = et_code.getText().toString().trim();
                // The code must be exactly 6 characters after trimming: "12345" and "1234567" are
                // both refused.
                if (code.length() != 6) {
                    showToast("请输入正确的验证码");
                    return;
                }
                String pwd = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // A non-empty password under 6 characters is refused, e.g. "abc12" (5) stops here
                // while "abc123" goes on.
                if (pwd.length()<6){
                    showToast("请输入6-18位长度密码");
                    return;
                }
                ((ForgetPwdPresenter) mPresenter).resetPassword(tel, code, pwd, "1");
                break;
        }
    }

    @Override
    public void showCodeSent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1135, new Class[0], void.class).isSupported) {
            return;
        }
        if (countTimer != null) {
            countTimer.start();
        }
        // Focus moves to the code field so the received code can be typed at once.
        et_code.requestFocus();
    }

    @Override
    public void showResetSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1136, new Class[0], void.class).isSupported) {
            return;
        }
        showToast("修改成功");
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1137, new Class[0], void.class).isSupported) {
            return;
        }
        // After super.onDestroy the timer is cancelled and nulled, so any later showCodeSent finds
        // null and cannot restart it.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
