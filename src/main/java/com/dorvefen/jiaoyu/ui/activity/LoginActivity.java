/*
 * Runs the login screen: it checks the phone number and then either a 6-digit SMS code or a 6–18
 * character password, and passes them to LoginPresenter. The presenter answers through the View
 * callbacks showMessage, showLoginSuccess, openBindPhone and onCodeSent. The login mode is kept in
 * tv_nopasswordLogin's tag: "1" means code login and any other tag means password login. Switching
 * modes changes the input field's hint, length filter and input type, and which helper views are
 * visible. A 60-second countdown is created in initData, started only by onCodeSent, and cancelled
 * in onDestroy.
 */
package com.dorvefen.jiaoyu.ui.activity;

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

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.LoginContract;
import com.dorvefen.jiaoyu.mvp.presenter.LoginPresenter;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.BindPhoneActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.CountTimer;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.RegularUtils;
import com.galsatra.baselibs.utils.SecureUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ValuesUtil;

/**
 * 登录页
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * These view fields are not private because LoginActivity_ViewBinding assigns them directly in
     * its constructor and nulls them in unbind.
     */
    RelativeLayout login_root;
    TextView tv_contrl;
    EditText et_phone;
    EditText et_code;
    TextView tv_nopasswordLogin;
    CheckBox login_psw_iv;
    TextView tv_getcode;
    TextView tv_forget_password;

    /**
     * Set in initData and set back to null in onDestroy, so any code that uses it must check for
     * null.
     */
    private CountTimer countTimer;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, ValuesUtil.getColor(this,R.color.color8D8D8D));
        StatusBarUtil.setPaddingTop(this, login_root);
    }

    @Override
    protected void bindListeners() {
        // Only the checkbox is wired here; every click listener is attached by
        // LoginActivity_ViewBinding, which sends clicks to onClick.
        login_psw_iv.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // The timer gets 60,000 ms in total (1000 * 60) with a 1,000 ms step and is given
        // tv_getcode; it is not started here.
        countTimer = new CountTimer(1000 * 60, 1000, tv_getcode);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // The phone is read and trimmed once for every click, but only the login and get-code
        // branches use it.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_btnlogin:// 登录
                // The phone check comes before the mode check, so an invalid number is rejected in
                // both modes.
                if (!RegularUtils.isMobile(phone)) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    return;
                }
                if (tv_nopasswordLogin.getTag().equals("1")) {//点击的是免密快捷登陆
                    String code = et_code.getText().toString().trim();
                    // After trimming, the code must be exactly 6 characters: "12345" is rejected
                    // and "123456" is accepted.
                    if (code.length() != 6) {
                        showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
                        return;
                    }
                    presenter.loginByFastCode(phone, code);
                } else {//点击的是密码登录
                    String pwd = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
                        return;
                    }
                    // The bounds are inclusive: 5 characters are rejected, while 6 and 18 are
                    // accepted.
                    if (pwd.length() < 6 || pwd.length() > 18) {
                        showToast("\u8bf7\u8f93\u51656-18\u4f4d\u957f\u5ea6\u5bc6\u7801");
                        return;
                    }
                    // The password goes through SecureUtils.encrypt before it reaches the
                    // presenter; the raw pwd is never passed on.
                    presenter.loginByPassword(phone, SecureUtils.encrypt(pwd), "1");
                }
                break;
            case R.id.tv_nopasswordLogin:// 切换密码登录和免密快捷登录
                // A tag of "1" means code mode is active, so this branch switches to password
                // mode.
                if (tv_nopasswordLogin.getTag().equals("1")) {// 密码登录
                    et_code.setHint("\u5bc6\u7801");
                    InputFilter[] filters = {new InputFilter.LengthFilter(18)};
                    et_code.setFilters(filters);
                    // The text is cleared because the two modes share et_code but use different
                    // length limits and input types, so text typed in one mode is not carried into
                    // the other.
                    et_code.setText("");
                    et_code.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tv_nopasswordLogin.setText("\u514d\u5bc6\u5feb\u6377\u767b\u9646");
                    tv_nopasswordLogin.setTag("2");
                    // The show-password checkbox and the forgot-password link appear only in
                    // password mode, and the get-code button only in code mode.
                    login_psw_iv.setVisibility(View.VISIBLE);
                    tv_getcode.setVisibility(View.GONE);
                    tv_forget_password.setVisibility(View.VISIBLE);
                } else {// 验证码登录
                    et_code.setHint("6\u4f4d\u9a8c\u8bc1\u7801");
                    InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                    et_code.setFilters(filters);
                    et_code.setText("");
                    et_code.setMaxEms(6);
                    et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The tag must be set back to "1", because both the login branch and this
                    // toggle read it to decide the mode.
                    tv_nopasswordLogin.setTag("1");
                    tv_nopasswordLogin.setText("\u8d26\u53f7\u5bc6\u7801\u767b\u9646");
                    login_psw_iv.setVisibility(View.GONE);
                    tv_getcode.setVisibility(View.VISIBLE);
                    tv_forget_password.setVisibility(View.GONE);
                }
                break;
            // The countdown is not started here. It starts only in onCodeSent, after the
            // request succeeds, so a failed request leaves the button usable.
            case R.id.tv_getcode:// 获取验证码
                if (!RegularUtils.isMobile(phone)) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    return;
                }
                // The countdown is not started here; it waits for onCodeSent.
                presenter.requestPhoneCode(phone, "4", "1");
                break;
            case R.id.tv_forget_password:// 忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.imv_login_sina:// 新浪登录
                presenter.loginBySinaWeibo(activity);
                break;
            case R.id.imv_login_wx:// 微信登录
                presenter.loginByWechat(activity);
                break;
            case R.id.tv_register:// 注册账号
                startActivity(RegisterActivity.class);
                break;
            case R.id.rl_cancle_login:// 取消登录
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The checkbox is visible only in password mode, so this only switches et_code between
        // plain-text and masked password input.
        if (b) {
            et_code.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            et_code.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void showLoginSuccess(UserInfo userInfo) {
       showToast("\u767b\u5f55\u6210\u529f");
        // The user info is saved first, then the push alias and tags are updated, and only after
        // that is the activity stack cleared and MainActivity started.
        UserPrefManager.saveUserInfo(userInfo);
        AppPushAgent.instance.setAlias(userInfo.getUsername());
        AppPushAgent.instance.deleteTag("unlogin");
        AppPushAgent.instance.getTags();
        // Both AppManager calls run before MainActivity starts; the finish() at the end closes
        // this instance directly whatever AppManager tracks.
        AppManager.getInstance().finishActivity(LoginActivity.class);
        AppManager.getInstance().finishAllActivity();
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void openBindPhone(int auth_type, String oauth_param, String openid) {
        //第三方登录跳绑定手机号页面
        Bundle bundle = new Bundle();
        // BindPhoneActivity receives the three values under exactly these keys.
        bundle.putInt("auth_type", auth_type);
        bundle.putString("oauth_param", oauth_param);
        bundle.putString("openid", openid);
        startActivity(BindPhoneActivity.class, bundle);
    }
    /**
     * 获取验证码请求成功
     */
    @Override
    public void onCodeSent() {
        // The null check covers a callback that arrives after onDestroy has dropped the timer; in
        // that case the callback is ignored.
        if (countTimer != null) {
            countTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks that would otherwise keep updating tv_getcode after the
        // activity is gone.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

}
