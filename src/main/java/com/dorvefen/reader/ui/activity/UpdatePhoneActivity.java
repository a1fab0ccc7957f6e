/*
 * Changes the signed-in user's phone number in two steps through UpdatePhonePresenter: request a
 * code for the new number, then submit the number with that code. loadData fills in the old number
 * from the stored UserInfo and creates the CountTimer on tv_getcode. onSendCodeSuccess starts that
 * timer once the presenter reports the code was sent. onUpdateSuccess saves the new number as the
 * stored username, passes the token to JPushUtils.setAlias, returns RESULT_OK and finishes.
 * onDestroy cancels the timer.
 */
package com.dorvefen.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.UpdatePhoneContract;
import com.dorvefen.reader.mvp.presenter.UpdatePhonePresenter;
import com.dorvefen.reader.push.JPushUtils;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.widget.CountTimer;
import com.galsatra.baselibs.utils.RegularUtils;

public class UpdatePhoneActivity extends BaseMvpActivity<UpdatePhoneContract.View, UpdatePhonePresenter> implements View.OnClickListener, UpdatePhoneContract.View {


    @BindView(R.id.et_oldPhone)
    EditText et_oldPhone;
    @BindView(R.id.et_newPhone)
    EditText et_newPhone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    private CountTimer countTimer;

    @Override
    public UpdatePhonePresenter createPresenter() {
        return new UpdatePhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatephone;
    }

    @Override
    public void initData(Intent intent) {
    }

    @Override
    public void initView() {
        setTitleText("修改手机号");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // CountTimer is given 60000 ms in total and 1000 ms steps, plus the code button it works
        // on.
        countTimer = new CountTimer(60000, 1000, tv_getcode);
        UserInfo info = UserPrefManager.getUserInfo();
        if (info != null) {
            et_oldPhone.setText(info.username);
        }
        et_newPhone.requestFocus();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.tv_getcode, R.id.tv_updatePhone})
    @Override
    public void onClick(View v) {
        // newPhone is read once for both buttons, and both buttons reject it the same way when
        // RegularUtils.isNotEmpty returns false.
        String newPhone = et_newPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_getcode:
                if (!RegularUtils.isNotEmpty(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // request a verification code for the new number
                mPresenter.getPhoneCode(newPhone, "3", "1");
                break;
            case R.id.tv_updatePhone:
                if (!RegularUtils.isNotEmpty(newPhone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                String code = et_code.getText().toString().trim();
                // The code is only checked for being empty; no length or format check is made
                // here.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                mPresenter.verifyPhoneCode(newPhone, code);
                break;

        }
    }

    @Override
    public void onSendCodeSuccess() {
        // countTimer is null before loadData and after onDestroy, so a success callback at those
        // times only moves focus.
        if(countTimer != null) {
            countTimer.start();
        }
        et_code.requestFocus();
    }

    @Override
    public void onUpdateSuccess() {
        // The new number is read from the field again at success time, not kept from the moment of
        // submitting.
        String newPhone = et_newPhone.getText().toString().trim();
        UserInfo info = UserPrefManager.getUserInfo();
        info.username = newPhone;
        UserPrefManager.saveUserInfo(info);
        JPushUtils.setAlias(info.token);
        showToast("修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the timer stops further ticks on tv_getcode once the screen is
        // gone, and the null check in onSendCodeSuccess relies on it.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
