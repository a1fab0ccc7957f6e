/*
 * Binds an existing phone number to the account as the second step of a third-party login.
 * handleIntent copies the login type, OAuth parameters and open id from the extras into the
 * presenter. The get-code view sends a verification code request, after which the presenter calls
 * back startCountDown; the bind view submits the phone and the code. On onBindSuccess the user is
 * saved, the push alias is set and the app restarts at MainActivity, and onDestroy stops the
 * countdown.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 绑定已有号码
 */

public class BindPhLaterActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {

    EditText et_Phone, et_code;
    TextView tv_getcode;
    /**
     * Created in initData, then cancelled and nulled in onDestroy; startCountDown checks for null,
     * so a call after onDestroy does not touch the timer.
     */
    private CountTimer countTimer;

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphlater;
    }

    @Override
    protected void handleIntent(Intent intent) {
        //获取第三方登录类型和参数
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key yields -1; if there are no extras at all, the presenter fields keep
            // whatever defaults they had.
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
        // 60 * 1000 = 60000 ms in total with 1000 ms steps, giving 60 ticks that drive tv_getcode.
        countTimer = new CountTimer(60 * 1000, 1000, tv_getcode);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View view) {
        // Read once before branching, because both the code request and the bind step validate the
        // same phone number.
        String phone = et_Phone.getText().toString().trim();
        int i = view.getId();
        if (i == R.id.tv_getcode) {
            //获取验证码
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }

            // Passes the literal arguments "6" and "1" unchanged; BindPhoneActivity sends "1" and
            // "1" instead.
            presenter.sendPhoneCode(phone, "6", "1");

        } else if (i == R.id.tv_bindPhone) {
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }

            String verCode = et_code.getText().toString().trim();
            // The code must be exactly 6 characters after trimming, so "12345" and "1234567" are
            // both rejected. bindPhone then gets an empty password and the integer 2, where
            // BindPhoneActivity passes a password and 1.
            if (verCode.length() != 6) {
                showToast("请输入正确的验证码");
                return;
            }
            //绑定手机号登录
            presenter.bindPhone(phone, verCode, "", 2);


        }
    }

    @Override
    public void startCountDown() {
        if (countTimer != null) {
            countTimer.start();
        }
        // Moves input to the code field so the user can type the received code right away.
        et_code.requestFocus();
    }

    @Override
    public void onBindSuccess(UserInfo userInfo) {
        //用户登录信息持久化
        UserPrefManager.saveUserInfo(userInfo);
        //推送账号绑定
        AppPushAgent.instance.setAlias(userInfo.getUsername());

        // Closes every activity that AppManager tracks, this one included, before MainActivity is
        // opened, so back navigation cannot return to this flow.
        AppManager.getInstance().finishActivity(BindPhLaterActivity.class);
        AppManager.getInstance().finishAllActivity();
        openActivity(MainActivity.class);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
