/*
 * Binds a phone number, an SMS code and a new password to the login described by the intent
 * extras, or passes those extras on to BindPhLaterActivity, which binds without a password.
 * handleIntent stores auth_type, oauth_param and openid in the BindPhonePresenter from
 * createPresenter. onClick validates input and calls the presenter, whose onCodeSent starts the
 * timer built in initData and whose onLoginSuccess saves the user and opens MainActivity. The
 * tv_havePhone branch reads those three presenter fields back, so they travel on under the keys
 * BindPhLaterActivity.handleIntent reads.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.BindPhoneContract;
import com.dorvefen.reader.mvp.presenter.BindPhonePresenter;
import com.dorvefen.reader.push.JPushUtils;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.widget.CountTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.RegularUtils;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseMvpActivity implements View.OnClickListener, BindPhoneContract.View {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.et_Phone)
    EditText et_Phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    /**
     * Created in initData, started by onCodeSent, cancelled and nulled in onDestroy; the null
     * checks cover calls outside that span.
     */
    private CountTimer countTimer;

    @Override
    public BasePresenter createPresenter() {
        return createBindPhonePresenter();

    }

    /**
     * Returns the redirect's presenter when one takes over, otherwise a new BindPhonePresenter,
     * the type that every cast of presenter in this class expects.
     */
    public BindPhonePresenter createBindPhonePresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 936, new Class[0], BindPhonePresenter.class);
        if (proxyResult.isSupported) {
            return (BindPhonePresenter) proxyResult.result;
        }
        return new BindPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 937, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // The presenter must already exist, since the extras go straight into its fields; with no
        // extras they stay unchanged, and a missing auth_type reads as -1.
        if (bundle != null) {
            ((BindPhonePresenter) presenter).loginType = bundle.getInt("auth_type", -1);
            ((BindPhonePresenter) presenter).thirdPartyInfo = bundle.getString("oauth_param");
            ((BindPhonePresenter) presenter).openId = bundle.getString("openid");
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setToolbarTitle("绑定手机号");


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built with 60_000 ms, 1_000 ms and tv_getcode, so the view must already be bound here.
        countTimer = new CountTimer(60_000L, 1_000L, tv_getcode);
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 940, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showToast(message);
    }

    @OnClick({R.id.tv_getcode, R.id.tv_bindPhone, R.id.tv_havePhone})
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 941, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read and trimmed once for all three buttons; the tv_havePhone branch does not use it.
        String phone = et_Phone.getText().toString().trim();

        if (v.getId() == R.id.tv_bindPhone) {
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            String code = et_code.getText().toString().trim();
            // Only the trimmed length is tested, so "12345" fails and any six characters pass.
            if (code.length() != 6) {
                showToast("请输入正确的验证码");
                return;
            }

            // The password is trimmed first, so "  abc  " counts as 3 characters and fails the
            // length rule; an empty one gets its own message before that.
            String password = et_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            if (password.length() < 6) {
                showToast("请输入6-18位长度密码");
                return;
            }
            ((BindPhonePresenter) presenter).bindAccount(phone, code, password, 1);
        } else if (v.getId() == R.id.tv_getcode) {
            // Only a valid phone is needed to request a code; these arguments ("1", "1") differ
            // from the ("6", "1") sent by BindPhLaterActivity.
            if (!RegularUtils.isMobile(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            ((BindPhonePresenter) presenter).bindPhone(phone, "1", "1");
        } else if (v.getId() == R.id.tv_havePhone) {
            // Copies the presenter's three values under the keys BindPhLaterActivity.handleIntent
            // reads, then finishes, so going back from that screen does not return here.
            Bundle bundle = new Bundle();
            bundle.putInt("auth_type", ((BindPhonePresenter) presenter).loginType);
            bundle.putString("oauth_param", ((BindPhonePresenter) presenter).thirdPartyInfo);
            bundle.putString("openid", ((BindPhonePresenter) presenter).openId);
            navigateTo(BindPhLaterActivity.class, bundle);
            finish();
        }

    }


    @Override
    public void onCodeSent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The timer starts only on the presenter's confirmation, so a failed send starts none;
        // after onDestroy it is null and skipped.
        if (countTimer != null) {
            countTimer.start();
        }
        et_code.requestFocus();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 943, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The user is stored and the token given to JPushUtils before AppManager finishes this
        // class and all activities and MainActivity opens.
        UserPrefManager.saveUserInfo(userInfo);
        JPushUtils.setAlias(userInfo.token);
        AppManager.getInstance().finishActivity(BindPhoneActivity.class);
        AppManager.getInstance().finishAllActivity();
        navigateTo(MainActivity.class);
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Runs after super.onDestroy; clearing the reference keeps a late onCodeSent from starting
        // a cancelled timer.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }
}
