/*
 * Login screen with two modes that share a single input field: phone plus a 6-digit verification
 * code, or phone plus a 6–18 character password. The tag on tv_nopasswordLogin holds the current
 * mode, "1" for code and "2" for password. Each click handler reads that tag to pick the
 * validation rules and the presenter call. The presenter answers through onLoginSuccess,
 * onBindPhoneRequired and startCountdown. The resend countdown is created in loadData and
 * cancelled in onDestroy.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.LoginContract;
import com.dorvefen.reader.mvp.presenter.LoginPresenter;
import com.dorvefen.reader.push.JPushUtils;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.widget.CountTimer;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.RegularUtils;
import com.galsatra.baselibs.utils.SecureUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ValuesUtil;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LoginContract.View {

    /**
     * Null before loadData and after onDestroy; startCountdown checks for null, so a callback
     * outside that window does nothing.
     */
    private CountTimer countTimer;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_contrl)
    TextView tv_contrl;
    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_nopasswordLogin)
    TextView tv_nopasswordLogin;
    @BindView(R.id.login_root)
    RelativeLayout login_root;
    @BindView(R.id.login_psw_iv)
    CheckBox login_psw_iv;


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void readIntentExtras(Intent extras) {

    }


    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ValuesUtil.getColor(this, R.color.color8D8D8D));
        StatusBarUtil.fitRootView(this, login_root);
    }

    @Override
    public void initListener() {
        login_psw_iv.setOnCheckedChangeListener(this);
    }

    @Override
    public void loadData() {
        // 60 seconds at 1-second ticks, attached to the get-code button.
        countTimer = new CountTimer(60 * 1000, 1000, tv_getcode);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @OnClick({R.id.rl_cancle_login, R.id.imv_login_wx, R.id.imv_login_sina,
            R.id.tv_getcode, R.id.tv_forget_password, R.id.tv_nopasswordLogin, R.id.tv_register,
            R.id.tv_btnlogin})
    @Override
    public void onClick(View v) {
        // The phone is read and trimmed once before the switch, so " 13800000000 " is checked
        // without its spaces.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_getcode:
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The code request is sent only after the phone passes isMobile; the countdown
                // does not start here but only when startCountdown is called back.
                mPresenter.register(phone, "4", "1");
                break;
            case R.id.rl_cancle_login:
                finish();
                break;
            case R.id.tv_btnlogin:

                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // A tag of "1" means code mode; any other value falls through to password mode.
                if (tv_nopasswordLogin.getTag().equals("1")) {//点击免密快捷登陆
                    String code = et_code.getText().toString().trim();
                    // The code must be exactly 6 characters, which matches the 6-character filter
                    // and number keyboard set for this mode; "12345" is rejected.
                    if (code.length() != 6) {
                        showToast("请输入正确的验证码");
                        return;
                    }
                    // In code mode the phone and raw code are passed to loginByPassword as they
                    // stand.
                    mPresenter.loginByPassword(phone, code);
                } else {//点击账号密码登陆，密码长度可为6-18位
                    String code = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showToast("请输入密码");
                        return;
                    }

                    // The bounds are inclusive: 6 and 18 characters pass, while 5 is rejected; 18
                    // is also the length filter set for this mode.
                    if (code.length() < 6 || code.length() > 18) {
                        showToast("请输入6-18位长度密码");
                        return;
                    }
                    // The password goes through SecureUtils.encrypt first, so the presenter
                    // receives only the encrypted form.
                    mPresenter.loginWithAccount(phone, SecureUtils.encrypt(code), "1");
                }
                break;
            case R.id.tv_nopasswordLogin:
                // Switching modes clears the field, so text typed under one mode is never checked
                // by the other mode's rules. The length filter, keyboard type, toggle button
                // label, tag, show-password checkbox, get-code button and forget-password link are
                // all switched together.
                if (tv_nopasswordLogin.getTag().equals("1")) {//点击切换到账号密码登陆界面
                    et_code.setHint("密码");
                    InputFilter[] filters = {new InputFilter.LengthFilter(18)};
                    et_code.setFilters(filters);
                    et_code.setText("");
                    // Entering password mode always starts with the password hidden.
                    et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tv_nopasswordLogin.setText("免密快捷登陆");
                    tv_nopasswordLogin.setTag("2");
                    login_psw_iv.setVisibility(View.VISIBLE);
                    tv_getcode.setVisibility(View.GONE);
                    tv_forget_password.setVisibility(View.VISIBLE);
                } else {//点击切换到免密登陆界面
                    et_code.setHint("6位验证码");
                    InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                    et_code.setFilters(filters);
                    et_code.setText("");
                    // The ems limit is set only in code mode and is not reset when switching back
                    // to password mode.
                    et_code.setMaxEms(6);
                    et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tv_nopasswordLogin.setTag("1");
                    tv_nopasswordLogin.setText("账号密码登陆");
                    login_psw_iv.setVisibility(View.GONE);
                    tv_getcode.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPwdActivity.class);//跳转到设置密码 
                break;
            case R.id.imv_login_wx:
                mPresenter.authorizeWechat(mContext);
                break;
            case R.id.imv_login_sina:
                mPresenter.authorizeWeibo(mContext);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the password variation changes, so the typed text stays and is shown or masked.
        if (isChecked) {
            // TYPE_CLASS_TEXT is kept alongside the variation bits, so only the visibility
            // changes.
            et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

    }

    @Override
    public void onLoginSuccess(UserInfo userBean) {
        showToast("登录成功");
        //保持用户信息
        UserPrefManager.saveUserInfo(userBean);
        JPushUtils.setAlias(userBean.token);
        // Both AppManager calls run before MainActivity starts, and finish() then ends this screen
        // itself.
        AppManager.getInstance().finishActivity(LoginActivity.class);
        AppManager.getInstance().finishAllActivity();
        startActivity(MainActivity.class);//登录成功后跳转到首页
        finish();
    }

    @Override
    public void onBindPhoneRequired(int authType, String oauthParam, String openid) {
        Bundle bundle = new Bundle();
        bundle.putInt("auth_type", authType);
        bundle.putString("oauth_param", oauthParam);
        bundle.putString("openid", openid);
        startActivity(BindPhoneActivity.class, bundle);
    }

    @Override
    public void startCountdown() {
        if (countTimer != null) {
            countTimer.start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks on a destroyed view, and setting the field to null makes a late
        // startCountdown call do nothing.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }


}
