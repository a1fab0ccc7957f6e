/*
 * Drives a phone-number registration screen: input is checked locally, requests go to the
 * presenter, and the presenter's callbacks update the screen. A code request goes through
 * sendPhoneCode, and the 60-second countdown starts only when onCodeSent reports success.
 * Registration calls register only after every field passes its check. onRegisterSuccess then
 * saves the user, sets the push alias, clears the activity stack and opens MainActivity. The
 * country picker returns through onActivityResult under request code 100. countTimer is created in
 * initData, started in onCodeSent and cancelled in onDestroy.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.ResHomeIndex;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.RegisterContract;
import com.dorvefen.jiaoyu.mvp.presenter.RegisterPresenter;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.CountryCodeListActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.CountTimer;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.utils.RegularUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ValuesUtil;

/**
 * 注册
 */

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RegisterContract.View {

    @BindView(R.id.register_root)
    RelativeLayout register_root;

    @BindView(R.id.tv_contrl)
    TextView tv_contrl;//国际区号
    @BindView(R.id.et_phone)
    EditText et_phone;//手机号
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;//获取验证码
    @BindView(R.id.et_code)
    EditText et_code;//验证码
    @BindView(R.id.et_password)
    EditText et_password;//密码
    @BindView(R.id.login_psw_iv)
    CheckBox login_psw_iv;//显示密码
    @BindView(R.id.tv_complete_phone)
    TextView tv_complete_phone;//联系电话
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;//工作时间



    /**
     * Lives from initData until onDestroy, which cancels it and sets it to null; the null checks
     * guard calls made outside that window.
     */
    private CountTimer countTimer;

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, ValuesUtil.getColor(this,R.color.color8D8D8D));
        StatusBarUtil.fitStatusBar(this,register_root);

        // The presenter answers this through showHomeContent, which fills the contact phone and
        // working-hours texts.
        mPresenter.loadOtherIndex("6");
    }

    @Override
    public void initListener() {
        login_psw_iv.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // 60 * 1000 ms in total with a 1000 ms tick gives 60 ticks; the timer is handed tv_getcode
        // and is only started from onCodeSent.
        countTimer = new CountTimer(60*1000,1000,tv_getcode);
        // The tag keeps the bare country code, "86" by default, until the picker returns another
        // one in onActivityResult.
        tv_contrl.setTag("86");
    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * These six ids are also wired in RegisterActivity_ViewBinding, which forwards each debounced
     * click to this method.
     */
    @OnClick(value = {R.id.tv_contrl_choose,R.id.tv_getcode,R.id.tv_btn_register,R.id.tv_login,R.id.register_agreement,R.id.rl_cancle_register})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_cancle_register:
                finish();

                break;
            case R.id.tv_contrl_choose:
                // The request code 100 must match the check in onActivityResult, or the chosen
                // country is ignored.
                openActivityForResult(CountryCodeListActivity.class,100);

                break;
            case R.id.tv_getcode:
                String phone = et_phone.getText().toString().trim();
                // The code request is sent only for a number that passes the mobile check. The
                // countdown starts later in onCodeSent, not here.
                if (!RegularUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                mPresenter.sendPhoneCode(phone,"1","1");

                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_btn_register:
                // Checks run in a fixed order: phone, code present, code length, password present,
                // password length. The first failure shows a toast and returns, so one tap shows
                // at most one message.
                String mobile = et_phone.getText().toString().trim();
                if (!RegularUtils.isMobile(mobile)) {
                    showToast("请输入正确的手机号");
                    return;
                }

                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }

                // After trimming, the code must be exactly 6 characters, so "12345" or "1234567"
                // is rejected here.
                if (code.length() != 6) {
                    showToast("请输入正确验证码");
                    return;
                }

                String password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }

                // Lengths 6 to 18 pass after trimming: 5 or 19 is rejected. Spaces at either end
                // don't count toward the length.
                if (password.length()<6 || password.length()>18){
                    showToast("请输入6-18位长度密码");
                    return;
                }


                // Mobile, password and code are passed in that order, followed by fixed values.
                mPresenter.register(mobile,password,code,"1","1","");
                break;
            case R.id.register_agreement:
                X5WebActivity.launch(this,ApiH5.REGISTER_H5,"用户协议");
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            et_password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
    }

    @Override
    public void onCodeSent() {
        // Null after onDestroy, so a late callback doesn't start a timer for a closed screen.
        if (countTimer != null){
            countTimer.start();
        }
        et_code.requestFocus();
    }

    @Override
    public void onRegisterSuccess(UserInfo data) {
        showToast("注册成功");

        // User info is stored before the push alias is set from its username.
        UserPrefManager.saveUserInfo(data);

        AppPushAgent.instance.setAlias(data.getUsername());

        // This screen and every activity AppManager tracks are finished before MainActivity
        // starts, so MainActivity opens with the old screens finished; the final finish() also
        // closes this one directly.
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        AppManager.getInstance().finishAllActivity();
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showHomeContent(ResHomeIndex.ContentBean data) {
        // A null result leaves both texts unchanged. For start "9:00" and end "18:00", the hours
        // line reads "工作时间:9:00-18:00".
        if (data != null){
            tv_complete_phone.setText(data.getTel());
            tv_complete_time.setText("工作时间:" + data.getStart_time() + "-" + data.getEnd_time());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks that would otherwise keep arriving after the screen is gone.
        if(countTimer != null){
            countTimer.cancel();
            countTimer = null;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 is used. For code "86" the label becomes "+86"
        // followed directly by the country name, while the tag gets the bare "86".
        if(resultCode == RESULT_OK && requestCode == 100){
            if(data != null){
                tv_contrl.setText("+" + data.getStringExtra("countryCode") + data.getStringExtra("countryName"));
                tv_contrl.setTag(data.getStringExtra("countryCode"));
            }
        }
    }
}
