/*
 * Lets a signed-in user change their password. It has two password fields whose visibility follows
 * two check boxes, and a submit view whose click validates the input and hands it to
 * UpdatePwdPresenter. UpdatePwdActivity_ViewBinding fills the view fields, so they are null until
 * binding and again after unbind. The presenter reports back through showMessage for errors and
 * through onPwdUpdated on success, which closes the screen.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePwdContract;
import com.dorvefen.jiaoyu.mvp.presenter.UpdatePwdPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.utils.SecureUtils;

public class UpdatePwdActivity extends BaseMvpActivity<UpdatePwdPresenter> implements UpdatePwdContract.View, View.OnClickListener {

    /**
     * Bound by UpdatePwdActivity_ViewBinding; initListener and onClick dereference them, so both
     * must run only after binding.
     */
    EditText et_oldPwd;
    EditText et_newPwd;
    CheckBox cb_psw_old;
    CheckBox cb_psw_new;

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText("修改密码");


    }

    @Override
    protected void initListener() {
        cb_psw_old.setOnCheckedChangeListener((compoundButton, bol) -> {
            setPasswordVisible(bol,et_oldPwd);
        });
        cb_psw_new.setOnCheckedChangeListener((compoundButton, bol) -> {
            setPasswordVisible(bol,et_newPwd);
        });
    }

    /**
     * Swaps the input type between visible-password and masked-password text, keeping
     * TYPE_CLASS_TEXT in both cases so the keyboard stays a text keyboard.
     */
    public void setPasswordVisible(boolean visible, EditText editText){
        if (visible){//显示密码
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_updatePwd) {
            String oldPwd = et_oldPwd.getText().toString().trim();
            String newPwd = et_newPwd.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                showToast("请输入原始密码");
                return;
            }
            // Length is checked on the trimmed text, so " 12345 " counts as 5 characters and is
            // rejected.
            if (oldPwd.length() < 6) {
                showToast("原始密码长度不正确");
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                showToast("请输入新密码");
                return;
            }
            if (newPwd.length() < 6) {
                showToast("请输入6-18位长度密码");
                return;
            }
            //加密处理
            oldPwd = SecureUtils.encrypt(oldPwd);
            // The old password reaches the presenter after it has been run through
            // SecureUtils.encrypt, while the new password is passed as trimmed text.
            presenter.updatePwd(oldPwd, newPwd);
        }
    }

    /**
     * The presenter calls this once the update succeeds; it shows a toast, then finishes this
     * activity.
     */
    @Override
    public void onPwdUpdated() {
        showToast("密码修改成功");
        finish();
    }
}
