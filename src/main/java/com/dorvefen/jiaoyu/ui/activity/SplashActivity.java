/*
 * Runs the launch screen: it asks for phone-state and external-storage permissions through
 * EasyPermissions and, once both are granted, sets up logging and the downloader and starts a
 * one-second timer. The framework's permission result is forwarded into EasyPermissions, which
 * calls back onPermissionsGranted or onPermissionsDenied on this activity. When the timer's last
 * tick arrives, a first launch goes to the guide screen. Any other launch binds the stored user
 * name as the push alias and opens the main screen, and the splash then finishes. A denial leads
 * back to requestPermissions, either from the reminder dialog's button or after returning from the
 * system settings screen.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.App;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.AppPreManager;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @描述 启动页
 */

public class SplashActivity extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks {
  /**
   * Passed to every PatchProxy.proxy guard in the outer class's methods; whenever a guard's result
   * reports isSupported, that method returns at once and skips its own body.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Assigned by SplashActivity_ViewBinding when ButterKnife.bind runs; nothing in this class reads
   * it afterwards.
   */
  @BindView(R.id.iv_splash)
  ImageView ivSplash;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // If this guard reports isSupported, none of the setup below runs, not even super.onCreate.
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 1531, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // Binding has to come after setContentView, so that the view with R.id.iv_splash already
    // exists when ivSplash is looked up.
    ButterKnife.bind(this);
    //设置状态栏
    StatusBarUtil.setTransparent(this);
    initData();
    // The timer is started only from onPermissionsGranted, so the splash stays on screen until
    // both permissions are granted.
    requestPermissions();
  }

  public void initData() {

  }

  /**
   * 启动闪屏计时器
   */
  private void startSplashTimer() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1532, new Class[0], void.class).isSupported) {
      return;
    }
    // Emits 0, 1, 2 and so on, one millisecond apart, and take(1001) stops after the value 1000,
    // so the one tick that acts arrives about a second after the grant. bindUntilEvent(DESTROY)
    // disposes the stream if the activity is destroyed first, and ticks are handled on the main
    // thread because they start activities.
    Observable.interval(0L, 1L, TimeUnit.MILLISECONDS)
        .take(1001L).compose(bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          public ChangeQuickRedirect patchRedirect;
          @Override
          public void accept(Long aLong) throws Exception {
            onTimerTick(aLong);
          }

          public void onTimerTick(Long tick) throws Exception {
            if (PatchProxy.proxy(new Object[]{tick}, this, patchRedirect, false, 1541, new Class[]{Long.class}, void.class).isSupported) {
              return;
            }
            // Only the final value, 1000, does anything; the thousand earlier ticks fall through.
            if (tick == 1000L) {
              // setFirstLogin is called before the guide opens, so a later launch reaches
              // MainActivity once getFirstLogin returns false.
              if (AppPreManager.getFirstLogin()) {
                AppPreManager.setFirstLogin();
                jumpToActivity(GuideActivity.class);
              } else {
                final UserInfo userInfo = UserPrefManager.getUserInfo();
                //绑定推送
                if (userInfo != null) {
                  AppPushAgent.instance.setAlias(userInfo.getUsername());
                }
                jumpToActivity(MainActivity.class);
              }
              // Runs on both branches, so pressing Back on the next screen does not return to the
              // splash.
              finish();
            }
          }
        });
  }

  /**
   * 动态请求权限
   */
  public void requestPermissions() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1533, new Class[0], void.class).isSupported) {
      return;
    }
    // Both permissions are requested together under request code 0, the code the grant and deny
    // callbacks check.
    String[] params = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    EasyPermissions.requestPermissions(this, "书香应用需要以下权限，请允许",
        0, params);
  }

  public void jumpToActivity(Class<?> activity) {
    if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 1534, new Class[]{Class.class}, void.class).isSupported) {
      return;
    }
    // A null bundle means the Intent gets no extras.
    jumpToActivityWithBundle(activity, null);
  }

  public void jumpToActivityWithBundle(Class<?> activity, Bundle bundle) {
    if (PatchProxy.proxy(new Object[]{activity, bundle}, this, patchRedirect, false, 1535, new Class[]{Class.class, Bundle.class},
        void.class).isSupported) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this, activity);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, patchRedirect, false, 1536,
        new Class[]{int.class, List.class}, void.class).isSupported) {
      return;
    }
    // EasyPermissions can report a partial grant here, so the timer starts only when the granted
    // list holds both permissions. If only one is granted, the other arrives through
    // onPermissionsDenied and the screen keeps waiting.
    if (requestCode == 0 && perms.size() > 0) {
      //检验权限
      if (perms.contains(Manifest.permission.READ_PHONE_STATE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        //初始化日志
        initLogger();
        // Logging and the downloader are set up before the timer starts, so both are ready before
        // the next screen opens.
        App.initDownloader();
        startSplashTimer();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @io.reactivex.annotations.NonNull String[] permissions, @io.reactivex.annotations.NonNull int[] grantResults) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 1537,
        new Class[]{int.class, String[].class, int[].class}, void.class).isSupported) {
      return;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // This forwarding is what makes EasyPermissions call onPermissionsGranted or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, patchRedirect, false, 1538,
        new Class[]{int.class, List.class}, void.class).isSupported) {
      return;
    }
    // Joins the denied names with newlines. For example, [A, B] first becomes "A\nB\n" and then
    // "A\nB" once the trailing newline is removed.
    StringBuffer permissionsTag = new StringBuffer();
    for (String per : perms) {
      permissionsTag.append(per).append("\n");
    }
    // 去掉末尾的换行符
    if (permissionsTag.length() > 0) {
      permissionsTag.replace(permissionsTag.length() - 1, permissionsTag.length(), "");
    }
    // 有权限被永久拒绝
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      Toast.makeText(this, "已拒绝权限" + permissionsTag + "并不再询问", Toast.LENGTH_SHORT).show();
      new AppSettingsDialog.Builder(this).setRationale("此功能需要" + permissionsTag + "权限，否则无法正常使用，是否打开设置").setPositiveButton("好").setNegativeButton("不行").build().show();
    } else if (requestCode == 0) {
      new MaterialDialog.Builder(this)
          .title("提醒")
          .content("您需要授权后才可以开启使用")
          .cancelable(false)
          .negativeText("确定")
          .onNegative(new MaterialDialog.SingleButtonCallback() {
            public ChangeQuickRedirect patchRedirect;
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              if (PatchProxy.proxy(new Object[]{dialog, which}, this, patchRedirect, false, 1542,
                  new Class[]{MaterialDialog.class, DialogAction.class}, void.class).isSupported) {
                return;
              }
              requestPermissions();
            }
          })
          .show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from the settings screen asks again, so a grant made there starts the timer.
    if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
      requestPermissions();
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1539, new Class[0], void.class).isSupported) {
      return;
    }
    super.onDestroy();
  }

  private void initLogger() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1540, new Class[0], void.class).isSupported) {
      return;
    }
    // The second argument is the negation of isReleaseBuild, so release builds pass false; the app
    // name string is passed first.
    LogUtils.init(ResUtil.getString(R.string.app_name), !AppUtil.isReleaseBuild());
  }
}
