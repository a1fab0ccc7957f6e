/*
 * Registers a new phone number with a password against the account as the first step after a
 * third-party login, or forwards to BindPhLaterActivity to bind an existing number. handleIntent
 * stores the login type, OAuth parameters and open id in the presenter, and the forward step
 * copies them back into extras under the same keys. Code requests go through the presenter, which
 * calls startCountDown. A successful bind saves the user, sets the push alias, clears the activity
 * stack and opens MainActivity.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.BindPhoneContract;
import com.dorvefen.jiaoyu.mvp.presenter.BindPhonePresenter;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.CountTimer;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.RegularUtils;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {

    /**
     * Filled by BindPhoneActivity_ViewBinding; onClick reads all three inputs, so it must not run
     * before binding.
     */
    EditText et_Phone, et_code, et_pwd;
    TextView tv_getcode;
    private CountTimer countTimer;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void handleIntent(Intent intent) {
        //获取第三方登录类型和参数
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            presenter.loginType = bundle.getInt("auth_type", -1);
            presenter.thirdPartyJson = bundle.getString("oauth_param");
            presenter.openId = bundle.getString("openid");
        }
    }

    @Override
    protected void initView() {
        setTitleText("绑定手机号");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The same 60-second countdown with one-second ticks as in BindPhLaterActivity; it starts
        // only when the presenter calls startCountDown.
        countTimer = new CountTimer(60 * 1000, 1000, tv_getcode);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View view) {
        String phone = et_Phone.getText().toString().trim();
        int i = view.getId();
        if (i == R.id.tv_getcode) {
            //获取验证码
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            // Sends the literal arguments "1" and "1"; the later-binding screen sends "6" in the
            // first position instead.
            presenter.sendPhoneCode(phone, "1", "1");

        } else if (i == R.id.tv_bindPhone) {
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }

            String verCode = et_code.getText().toString().trim();
            // The checks run in field order and stop at the first failure, so an invalid phone
            // hides any code or password error.
            if (verCode.length() != 6) {
                showToast("请输入正确的验证码");
                return;
            }
            String pwd = et_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showToast("请输入密码");
                return;
            }
            // A trimmed password of 5 characters, such as "abcde", stops here; if it passes,
            // bindPhone is called with the password and the integer 1.
            if (pwd.length() < 6) {
                showToast("请输入6-18位长度密码");
                return;
            }
            //绑定新号码注册登录
            presenter.bindPhone(phone, verCode, pwd, 1);

        } else if (i == R.id.tv_havePhone) {
            //绑定已有号码
            Bundle bundle = new Bundle();
            // These keys match what BindPhLaterActivity.handleIntent reads, so the login type,
            // OAuth parameters and open id carry over; this screen then finishes, so back does not
            // return here.
            bundle.putInt("auth_type", presenter.loginType);
            bundle.putString("oauth_param", presenter.thirdPartyJson);
            bundle.putString("openid", presenter.openId);
            startActivity(BindPhLaterActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void startCountDown() {
        if (countTimer != null) {
            countTimer.start();
        }
        et_code.requestFocus();
    }

    @Override
    public void onBindSuccess(UserInfo userInfo) {
        //用户登录信息持久化
        UserPrefManager.saveUserInfo(userInfo);
        //推送账号绑定
        AppPushAgent.instance.setAlias(userInfo.getUsername());

        // Finishing this class and then all tracked activities leaves MainActivity, opened next,
        // as the only screen started here.
        AppManager.getInstance().finishActivity(BindPhoneActivity.class);
        AppManager.getInstance().finishAllActivity();
        openActivity(MainActivity.class);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from updating tv_getcode after the activity is gone, and
        // nulling it makes startCountDown skip the timer.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
