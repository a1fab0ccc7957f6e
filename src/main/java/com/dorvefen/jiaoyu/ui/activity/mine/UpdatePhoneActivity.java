/*
 * Changes the account's phone number in two steps: request a code for the new number, then submit
 * the number with that code. onClick validates the input and calls the presenter, which reports
 * back through onPhoneCodeSent and onMobileUpdated. A 60-second countdown on the code button
 * starts only once a code has been sent, and onDestroy cancels it. On success the stored user
 * record and the push alias switch to the new number.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePhoneContract;
import com.dorvefen.jiaoyu.mvp.presenter.UpdatePhonePresenter;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.CountTimer;
import com.galsatra.baselibs.utils.RegularUtils;

public class UpdatePhoneActivity extends BaseMvpActivity<UpdatePhonePresenter> implements UpdatePhoneContract.View, View.OnClickListener {

    EditText et_oldPhone;
    EditText et_newPhone;
    EditText et_code;
    TextView tv_getcode;

    private CountTimer countTimer;

    @Override
    protected UpdatePhonePresenter createPresenter() {
        return new UpdatePhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatephone;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolbarTitle("修改手机号");
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives 60 steps on the code button; the timer is
        // built here but started only in onPhoneCodeSent.
        countTimer = new CountTimer(60000, 1000, tv_getcode);
        UserInfo userInfo = UserPrefManager.getUserInfo();
        if (userInfo != null) {
            // The stored username is shown as the current phone number.
            et_oldPhone.setText(userInfo.username);
        }
        et_newPhone.requestFocus();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Both buttons read and check the new number with RegularUtils.isMobile; only the submit
        // button also requires a non-empty code.
        String newPhone = et_newPhone.getText().toString().trim();
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_getcode:
                if (!RegularUtils.isMobile(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mPresenter.sendPhoneCode(newPhone, "3", "1");
                break;
            //绑定手机号
            case R.id.tv_updatePhone:
                if (!RegularUtils.isMobile(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                mPresenter.updateMobile(newPhone, code);
                break;
        }
    }

    @Override
    public void onPhoneCodeSent() {
        if (countTimer != null) {
            countTimer.start();
        }
        et_code.requestFocus();
    }

    @Override
    public void onMobileUpdated() {
        String newPhone = et_newPhone.getText().toString().trim();
        UserInfo userInfo = UserPrefManager.getUserInfo();
        // The new number replaces username in the saved user info and becomes the push alias, and
        // the activity then closes with RESULT_OK.
        userInfo.username = newPhone;
        UserPrefManager.saveUserInfo(userInfo);
        AppPushAgent.instance.setAlias(userInfo.username);
        showToast("修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from writing to tv_getcode after the screen is gone.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
