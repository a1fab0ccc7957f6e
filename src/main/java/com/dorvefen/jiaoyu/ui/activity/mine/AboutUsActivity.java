package com.dorvefen.jiaoyu.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.ResHomeIndex;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.base.BaseActivity;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.rxjava.RxObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.annotations.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Read by the activity's own PatchProxy.proxy calls; when it is null or does not take the
     * call, isSupported is false and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_app)
    TextView mTvApp;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_help_phone)
    TextView mTvHelpPhone;
    @BindView(R.id.tv_cp_right)
    TextView mTvCpRight;

    /**
     * Set by initData from the cache or the network reply and read by the click and call paths; it
     * can still be empty if the number is tapped before the request returns.
     */
    private String helperPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        // When a redirect takes over this method, its code has already run and the set-up below is
        // skipped; the same early return guards the other proxied methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setToolbarTitle("关于我们");
        // The app name, padded with three spaces on each side, fills the placeholder in
        // txt_about_us_app.
        mTvApp.setText(String.format(ResUtil.getString(R.string.txt_about_us_app), "   " + ResUtil.getString(R.string.app_name) + "   "));
        // The version label is a literal, so changing the shown version means editing this string.
        mTvVersion.setText("V1.6.2");

        // The year is read from the device clock when the screen is built and fills the
        // placeholder in txt_about_us_copyright.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        int currentYear = instance.get(Calendar.YEAR);
        mTvCpRight.setText(String.format(ResUtil.getString(R.string.txt_about_us_copyright), currentYear));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        helperPhone = SPUtils.getInstance().getString("helperPhone");  // 帮助电话号码
        // TextUtils.isEmpty is true for both null and the empty string, so a missing key and an
        // empty stored value both take the network branch.
        if (TextUtils.isEmpty(helperPhone)) {
            // The activity is cast to LifecycleProvider for applySchedulers, so the base activity
            // must implement it or this line throws ClassCastException.
            RetrofitUtils.getHttpService()
                    .otherIndex("6")
                    .compose(RxSchedulers.applySchedulers((LifecycleProvider) activity))
                    .subscribe(new RxObserver() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onNext(Object response) {
                            // RxObserver is used raw, so each item arrives as Object and is cast
                            // here; a reply of another type would throw ClassCastException.
                            handleHelperPhoneResult((BaseHttpResult) response);
                        }

                        public void handleHelperPhoneResult(BaseHttpResult<ResHomeIndex> result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 920, new Class[]{BaseHttpResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Both data and content must be present; otherwise nothing is shown or
                            // cached, and the next initData sends the request again.
                            if (result.getData() != null) {
                                if (result.getData().getContent() != null) {
                                    helperPhone = result.getData().getContent().getTel();
                                    mTvHelpPhone.setText(helperPhone);
                                    // Once cached, later openings of the screen take the else
                                    // branch and send no request.
                                    SPUtils.getInstance().put("helperPhone", helperPhone);
                                }
                            }
                        }
                    });
        } else {
            // A cached number is shown at once, with no request.
            mTvHelpPhone.setText(helperPhone);
        }
    }

    @OnClick({R.id.tv_detail, R.id.tv_help_phone})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 916, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_detail:
                // Opens the in-app web view on the about page, with the toolbar's title.
                X5WebActivity.launch(activity, "http://reader.example/wap/h5/page/about.html", "关于我们");
                break;
            case R.id.tv_help_phone:
                // Permission is requested only once a number is known. Request code 10 must match
                // the check in onPermissionsGranted.
                if (!TextUtils.isEmpty(helperPhone)) {
                    // If CALL_PHONE is already held, EasyPermissions skips the dialog and calls
                    // onPermissionsGranted directly with the same request code.
                    EasyPermissions.requestPermissions(this, "晨读应用需要以下权限，请允许",
                            10, new String[]{Manifest.permission.CALL_PHONE});
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 917,
                new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Results go to EasyPermissions so that it can call back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 918,
                new Class[]{int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // perms must also contain CALL_PHONE, so an empty list or a grant of other permissions
        // does nothing.
        if (requestCode == 10) {
            if (perms.size() > 0 && perms.contains(Manifest.permission.CALL_PHONE)) {
                callHelperPhone();
            }
        }
    }

    /**
     * Reached only from onPermissionsGranted, after request 10 lists CALL_PHONE.
     */
    @SuppressLint("MissingPermission")
    private void callHelperPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PhoneUtils.call starts the call directly instead of opening the dialer, which needs
        // CALL_PHONE; lint is silenced because the grant is checked in onPermissionsGranted.
        PhoneUtils.call(helperPhone);
    }
}
