/*
 * Screen for changing the account password. It binds two password fields and two checkboxes, and
 * each checkbox switches its field between masked and visible text. A tap on the update view
 * validates both inputs before handing them to an UpdatePwdPresenter, which createPresenter
 * obtains through newPresenter and which is later read back as mPresenter. onUpdateSuccess, from
 * the contract's view side, shows a toast and closes the screen, while showMessage relays other
 * text as a toast. Several methods first ask the patch proxy whether a patch handles the call, and
 * return early if it does.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.mvp.contract.UpdatePwdContract;
import com.dorvefen.reader.mvp.presenter.UpdatePwdPresenter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.SecureUtils;

public class UpdatePwdActivity extends BaseMvpActivity implements View.OnClickListener, UpdatePwdContract.View{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * UpdatePwdActivity_ViewBinding fills these fields and its unbind sets them to null, so they
     * are usable only between those two calls.
     */
    @BindView(R.id.et_oldPwd)
    EditText et_oldPwd;
    @BindView(R.id.et_newPwd)
    EditText et_newPwd;
    @BindView(R.id.cb_psw_old)
    CheckBox cb_psw_old;
    @BindView(R.id.cb_psw_new)
    CheckBox cb_psw_new;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so that a patch can substitute the presenter instance.
        return newPresenter();
    }

    public UpdatePwdPresenter newPresenter(){
        // When a patch handles the call, its result is returned as the presenter instead of a new
        // instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1580, new Class[0], UpdatePwdPresenter.class);
        if (proxyResult.isSupported) {
            return (UpdatePwdPresenter) proxyResult.result;
        }
        return new UpdatePwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    public void initIntent(Intent intent) {

    }

    @Override
    public void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setToolbarTitle("修改密码");
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each checkbox gets its own listener object, which forwards to the matching toggle method
        // below.
        cb_psw_old.setOnCheckedChangeListener(new UpdatePwdActivity$$Lambda$0(this));
        cb_psw_new.setOnCheckedChangeListener(new UpdatePwdActivity$$Lambda$1(this));
    }

    /**
     * Called from UpdatePwdActivity$$Lambda$0 with the old-password checkbox state.
     */
    final void toggleOldPwdVisibility(CompoundButton buttonView, boolean isChecked) {
        setPasswordVisible(isChecked, et_oldPwd);
    }

    /**
     * Called from UpdatePwdActivity$$Lambda$1 with the new-password checkbox state.
     */
    final void toggleNewPwdVisibility(CompoundButton buttonView, boolean isChecked) {
        setPasswordVisible(isChecked, et_newPwd);
    }

    /**
     * Switches the field between visible and masked password text. TYPE_CLASS_TEXT is combined
     * with each variation because a variation applies only within its class.
     */
    public void setPasswordVisible(boolean visible, EditText editText){
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0), editText}, this, patchRedirect, false, 1583, new Class[]{Boolean.TYPE, EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        if(visible){
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 1584, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Relays presenter messages to the user as a toast.
        showToast(msg);
    }

    @Override
    @OnClick({R.id.tv_updatePwd})
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1585, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the update view starts the password change.
        if (v.getId()==R.id.tv_updatePwd){
            // Input is trimmed first, so a field of only spaces counts as empty and surrounding
            // spaces do not count toward the length.
            String oldPwd = et_oldPwd.getText().toString().trim();
            String newPwd = et_newPwd.getText().toString().trim();
            // Checks run in order and stop at the first failure, so at most one toast appears per
            // tap. For example, old "abc123" and new "abc" pass the first three checks and stop at
            // the new-password length check (3 < 6).
            if(TextUtils.isEmpty(oldPwd)){
                showToast("请输入原始密码");
                return;
            }
            if(oldPwd.length()<6){
                showToast("原始密码长度不正确");
                return;
            }
            if(TextUtils.isEmpty(newPwd)){
                showToast("请输入新密码");
                return;
            }
            if(newPwd.length()<6){
                showToast("请输入6-18位长度密码");
                return;
            }

            ((UpdatePwdPresenter)mPresenter).updatePassword(SecureUtils.encrypt(oldPwd),newPwd);
        }
    }

    @Override
    public void onUpdateSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showToast("密码修改成功");
        // The toast is shown before finish, so it stays visible after the screen closes.
        finish();
    }
}
