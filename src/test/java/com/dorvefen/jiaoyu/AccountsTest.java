/*
 * Drives the sign-in, registration and account-settings screens under Robolectric against
 * StubServer. It checks both what the screens show and the session kept in UserPrefManager. Every
 * test starts signed out. Helpers open a screen, type into fields by id, tap through
 * AppTestSupport.click, and wait for the next started activity, a toast or the stored token. SMS
 * codes are read back from the server once the send button starts its countdown, and password
 * changes are confirmed by signing in again with AppTestSupport.logIn.
 */
package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.StubServer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.local.AppPreManager;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.ui.activity.ForgetPwdActivity;
import com.dorvefen.jiaoyu.ui.activity.LoginActivity;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.RegisterActivity;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.MineSettingActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.UpdatePhoneActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.UpdatePwdActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.BindPhLaterActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.BindPhoneActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.CountryCodeListActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Signing in, registering and the account settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

  /**
   * The same server instance serves every test in the JVM, so any state it keeps carries over
   * between tests.
   */
  private static StubServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = AppTestSupport.server();
  }

  /**
   * Clears the stored user before each test, so no session from an earlier test is present.
   */
  @Before
  public void signedOut() {
    UserPrefManager.clearUserInfo();
  }

  /**
   * The wait uses peek, which leaves the intent queued; get then takes it, so the next call
   * returns the activity started after this one.
   */
  private static Intent nextStarted(Activity from) {
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    return shadowOf(from).getNextStartedActivity();
  }

  private static void assertOpens(Class<?> screen, Intent intent) {
    assertEquals(screen.getName(), intent.getComponent().getClassName());
  }

  /**
   * setup() runs the activity from create through resume, so the returned screen is ready for
   * findViewById.
   */
  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  private static void type(Activity screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Taps "get code" and waits until the button counts down (the code was sent); answers the code. */
  private static String sendCode(Activity screen, String phone) {
    // The wait on isEnabled shows that the request went out: the button disables once its
    // countdown starts, and only then is the code looked up on the server.
    View button = screen.findViewById(R.id.tv_getcode);
    click(button);
    waitFor("the code to " + phone, () -> !button.isEnabled());
    return server.lastSmsCode(phone);
  }

  private static void waitForToast(String text) {
    waitFor("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  private static LoginActivity loginScreen() {
    return Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  /** Registers through the register screen (reached from the login screen) and returns it. */
  private static RegisterActivity register(String phone, String pwd) {
    LoginActivity login = loginScreen();
    click(login.findViewById(R.id.tv_register));
    RegisterActivity reg = open(RegisterActivity.class, nextStarted(login));
    type(reg, R.id.et_phone, phone);
    type(reg, R.id.et_code, sendCode(reg, phone));
    type(reg, R.id.et_password, pwd);
    click(reg.findViewById(R.id.tv_btn_register));
    // A non-empty token is the only sign that registration finished, and the caller's next steps
    // rely on that session.
    waitFor("the registration of " + phone, () -> !UserPrefManager.getToken().isEmpty());
    return reg;
  }

  private static MineSettingActivity settings() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class);
    // With is_set_psw set to 1 the change-password row is available. The forgotten-password test
    // shows that 0 hides rl_update_password instead.
    intent.putExtra("is_set_psw", 1);
    return open(MineSettingActivity.class, intent);
  }

  /** Lets the app's requests in flight land (nothing on screen tells when they have). */
  private static void settle() {
    // Waits 800 ms of wall-clock time while waitFor keeps running the main looper, so any
    // responses arriving in that window are handled.
    long until = System.currentTimeMillis() + 800;
    waitFor("a while", () -> System.currentTimeMillis() > until);
  }

  /**
   * Expects the latest dialog to be a MaterialDialog. Idling the looper after the positive click
   * runs what the click posted.
   */
  private static void confirm() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void logInWithPhoneAndPassword() {
    LoginActivity login = loginScreen();
    // Switches the login screen to password mode, in which et_code takes the password instead of
    // an SMS code.
    click(login.findViewById(R.id.tv_nopasswordLogin));
    type(login, R.id.et_phone, "13800000001");
    type(login, R.id.et_code, "123456");
    click(login.findViewById(R.id.tv_btnlogin));
    assertOpens(MainActivity.class, nextStarted(login));
    assertEquals("13800000001", UserPrefManager.getUserInfo().getUsername());
  }

  @Test
  public void logInWithSmsCode() {
    LoginActivity login = loginScreen();
    type(login, R.id.et_phone, "13800000002");
    // The code typed is the one the server actually issued, read back by sendCode.
    type(login, R.id.et_code, sendCode(login, "13800000002"));
    click(login.findViewById(R.id.tv_btnlogin));
    assertOpens(MainActivity.class, nextStarted(login));
    assertEquals("13800000002", UserPrefManager.getUserInfo().getUsername());
  }

  @Test
  public void logInWithWechatOrWeiboThenBindPhone() {
    // WeChat account not yet bound: bind a new phone with a password
    LoginActivity login = loginScreen();
    // This WeChat account is not bound on its first sign-in, so the app opens BindPhoneActivity
    // rather than the main screen.
    click(login.findViewById(R.id.imv_login_wx));
    BindPhoneActivity bind = open(BindPhoneActivity.class, nextStarted(login));
    type(bind, R.id.et_Phone, "13900000041");
    type(bind, R.id.et_code, sendCode(bind, "13900000041"));
    type(bind, R.id.et_pwd, "wxpass1");
    click(bind.findViewById(R.id.tv_bindPhone));
    assertOpens(MainActivity.class, nextStarted(bind));
    assertEquals("13900000041", UserPrefManager.getUserInfo().getUsername());
    // the next WeChat sign-in goes straight in
    UserPrefManager.clearUserInfo();
    LoginActivity again = loginScreen();
    // Once bound, the same button leads straight to MainActivity without the bind step.
    click(again.findViewById(R.id.imv_login_wx));
    assertOpens(MainActivity.class, nextStarted(again));
    assertEquals("13900000041", UserPrefManager.getUserInfo().getUsername());

    // Weibo account bound to an existing phone
    UserPrefManager.clearUserInfo();
    LoginActivity weibo = loginScreen();
    click(weibo.findViewById(R.id.imv_login_sina));
    BindPhoneActivity bind2 = open(BindPhoneActivity.class, nextStarted(weibo));
    // tv_havePhone leads to the flow for a phone that already has an account, which needs only a
    // code and no password.
    click(bind2.findViewById(R.id.tv_havePhone));
    BindPhLaterActivity later = open(BindPhLaterActivity.class, nextStarted(bind2));
    type(later, R.id.et_Phone, "13800000002");
    type(later, R.id.et_code, sendCode(later, "13800000002"));
    click(later.findViewById(R.id.tv_bindPhone));
    assertOpens(MainActivity.class, nextStarted(later));
    assertEquals("13800000002", UserPrefManager.getUserInfo().getUsername());
  }

  @Test
  public void registerWithCountryCodeAndAgreement() {
    LoginActivity login = loginScreen();
    click(login.findViewById(R.id.tv_register));
    RegisterActivity reg = open(RegisterActivity.class, nextStarted(login));

    click(reg.findViewById(R.id.register_agreement));
    Intent agreement = nextStarted(reg);
    assertOpens(X5WebActivity.class, agreement);
    // The extras are checked as one string, because only the address ApiH5.REGISTER_H5 matters
    // here, not the key it is stored under.
    assertTrue(agreement.getExtras().toString().contains(ApiH5.REGISTER_H5));

    click(reg.findViewById(R.id.tv_contrl_choose));
    Intent pick = nextStarted(reg);
    CountryCodeListActivity countries = open(CountryCodeListActivity.class, pick);
    RecyclerView list = countries.findViewById(R.id.rv_pick);
    waitFor("the country list", () -> list.getAdapter().getItemCount() > 1);
    // The list is not laid out by a window here, so measure and layout are forced to create its
    // children. Child 1 exists once the adapter holds at least two items.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.getChildAt(1).performClick();
    // The picked entry's result is handed back to the register screen by hand. The label must then
    // read "+" followed by the code and the name, taken from that same result.
    Intent result = shadowOf(countries).getResultIntent();
    shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, result);
    assertEquals("+" + result.getStringExtra("countryCode") + result.getStringExtra("countryName"), text(reg, R.id.tv_contrl));

    type(reg, R.id.et_phone, "13900000005");
    type(reg, R.id.et_code, sendCode(reg, "13900000005"));
    type(reg, R.id.et_password, "newpass5");
    click(reg.findViewById(R.id.tv_btn_register));
    assertOpens(MainActivity.class, nextStarted(reg));
    assertEquals("13900000005", UserPrefManager.getUserInfo().getUsername());

    // the new account signs in with its password
    UserPrefManager.clearUserInfo();
    // Signing in with the new password shows that the account was stored with it.
    AppTestSupport.logIn("13900000005", "newpass5");
  }

  @Test
  public void resetForgottenPasswordAndSetFirstPassword() {
    register("13900000006", "oldpass6");
    // forgot: from the login screen's password mode
    UserPrefManager.clearUserInfo();
    LoginActivity login = loginScreen();
    click(login.findViewById(R.id.tv_nopasswordLogin));
    click(login.findViewById(R.id.tv_forget_password));
    ForgetPwdActivity forget = open(ForgetPwdActivity.class, nextStarted(login));
    type(forget, R.id.et_Phone, "13900000006");
    type(forget, R.id.et_code, sendCode(forget, "13900000006"));
    type(forget, R.id.et_pwd, "newpass6");
    click(forget.findViewById(R.id.tv_updatePwd));
    waitForToast("修改成功");
    // A successful reset finishes the forget screen, and the login with newpass6 shows that the
    // server changed the password.
    assertTrue(forget.isFinishing());
    AppTestSupport.logIn("13900000006", "newpass6");

    // set a password from the settings: the phone is the signed-in one
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class);
    // With is_set_psw set to 0, the set-password row opens ForgetPwdActivity with the signed-in
    // phone filled in and not focusable.
    intent.putExtra("is_set_psw", 0);
    MineSettingActivity settings = open(MineSettingActivity.class, intent);
    assertEquals(View.GONE, settings.findViewById(R.id.rl_update_password).getVisibility());
    click(settings.findViewById(R.id.rl_setting_password));
    ForgetPwdActivity set = open(ForgetPwdActivity.class, nextStarted(settings));
    assertEquals("13900000006", text(set, R.id.et_Phone));
    assertFalse(set.findViewById(R.id.et_Phone).isFocusable());
    type(set, R.id.et_code, sendCode(set, "13900000006"));
    type(set, R.id.et_pwd, "thirdpass6");
    click(set.findViewById(R.id.tv_updatePwd));
    waitForToast("修改成功");
    UserPrefManager.clearUserInfo();
    AppTestSupport.logIn("13900000006", "thirdpass6");
  }

  @Test
  public void changePhoneNumber() {
    register("13900000034", "phone34");
    MineSettingActivity settings = settings();
    click(settings.findViewById(R.id.rl_update_Phone));
    Intent intent = nextStarted(settings);
    UpdatePhoneActivity update = open(UpdatePhoneActivity.class, intent);
    // The old phone is filled in from the signed-in account, and the code goes to the new number.
    assertEquals("13900000034", text(update, R.id.et_oldPhone));
    type(update, R.id.et_newPhone, "13900000134");
    type(update, R.id.et_code, sendCode(update, "13900000134"));
    click(update.findViewById(R.id.tv_updatePhone));
    waitForToast("修改成功");
    assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
    // The OK result is passed back by hand, and the settings screen then shows the new phone
    // masked. 13900000134 keeps its first three and last four digits, giving 139****0134.
    shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, null);
    assertEquals("139****0134", text(settings, R.id.tv_phone));

    // the account now signs in with the new phone only
    UserPrefManager.clearUserInfo();
    // The password is unchanged; only the phone used to sign in has changed.
    AppTestSupport.logIn("13900000134", "phone34");
  }

  @Test
  public void changePassword() {
    register("13900000035", "before35");
    MineSettingActivity settings = settings();
    click(settings.findViewById(R.id.rl_update_password));
    UpdatePwdActivity update = open(UpdatePwdActivity.class, nextStarted(settings));
    type(update, R.id.et_oldPwd, "before35");
    type(update, R.id.et_newPwd, "after35");
    click(update.findViewById(R.id.tv_updatePwd));
    waitForToast("密码修改成功");
    assertTrue(update.isFinishing());
    UserPrefManager.clearUserInfo();
    AppTestSupport.logIn("13900000035", "after35");
  }

  @Test
  public void settingsSwitchesReminderCacheAndLogout() throws Exception {
    register("13900000036", "pass36");
    // A 300 KiB file in the cache directory gives the settings screen a non-zero size to show and
    // something for clearing to delete.
    File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
    try (FileOutputStream out = new FileOutputStream(cached)) {
      out.write(new byte[300 * 1024]);
    }
    MineSettingActivity settings = settings();
    CompoundButton down = settings.findViewById(R.id.turn_down_switch);
    CompoundButton play = settings.findViewById(R.id.turn_play_switch);
    CompoundButton sign = settings.findViewById(R.id.turn_sign_switch);
    TextView size = settings.findViewById(R.id.tv_cacheSize);
    waitFor("the cache size", () -> size.getVisibility() == View.VISIBLE && size.getText().length() > 0);
    // The sign switch is set from the server's answer, so its checked state shows that loading has
    // finished.
    waitFor("the sign reminder from the server", sign::isChecked);

    // mobile data: play on, download left off; sign reminder off
    assertFalse(down.isChecked() || play.isChecked());
    click(play);
    click(sign);
    // Unchecking writes AppPreManager at once, but the server update is asynchronous, hence the
    // settle.
    assertFalse(AppPreManager.isSign());
    settle(); // the reminder reaches the server

    // opened again, on Wi-Fi: as left, also once the server's reminder state has come back
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    // Reopened with Wi-Fi active, the switches must still read as they were left. settle gives the
    // server's reminder answer time to arrive without changing them.
    MineSettingActivity again = settings();
    settle();
    assertTrue(((CompoundButton) again.findViewById(R.id.turn_play_switch)).isChecked());
    assertFalse(((CompoundButton) again.findViewById(R.id.turn_down_switch)).isChecked());
    assertFalse(((CompoundButton) again.findViewById(R.id.turn_sign_switch)).isChecked());

    // clear the cache
    click(again.findViewById(R.id.rl_clean_appData));
    // Both clearing and logout ask for confirmation in a dialog, which confirm accepts.
    confirm();
    waitForToast("清理成功");
    waitFor("the cache cleared", () -> !cached.exists());
    assertEquals(View.GONE, ((TextView) again.findViewById(R.id.tv_cacheSize)).getVisibility());

    // log out
    click(again.findViewById(R.id.tv_btnlogin_exit));
    confirm();
    // Logout empties the token and finishes the settings screen.
    waitFor("the logout", () -> UserPrefManager.getToken().isEmpty());
    assertTrue(again.isFinishing());
  }

  @Test
  public void wrongCodeOrPasswordIsRefusedWithTheServersMessageAndNoSession() {
    LoginActivity login = loginScreen();
    // an SMS code that was not sent
    type(login, R.id.et_phone, "13800000001");
    String sent = sendCode(login, "13800000001");
    // Picks a six-digit code that cannot match the one sent: 111111 if the server sent 000000,
    // otherwise 000000.
    type(login, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
    click(login.findViewById(R.id.tv_btnlogin));
    waitForToast("验证码错误");
    // a wrong password
    click(login.findViewById(R.id.tv_nopasswordLogin));
    // In password mode et_code carries the password, so this value is sent as a wrong password.
    type(login, R.id.et_code, "wrong-pass");
    click(login.findViewById(R.id.tv_btnlogin));
    waitForToast("账号或密码错误");
    // an unknown phone is told apart; a short password is refused before asking
    type(login, R.id.et_phone, "13799999999");
    type(login, R.id.et_code, "123456");
    click(login.findViewById(R.id.tv_btnlogin));
    waitForToast("该手机号尚未注册");
    // Five characters fail the app's own length check. The toast is therefore already there after
    // the click and is read without waiting.
    type(login, R.id.et_code, "12345");
    click(login.findViewById(R.id.tv_btnlogin));
    assertEquals("请输入6-18位长度密码", ShadowToast.getTextOfLatestToast());
    // No activity was started and no token was kept across all four refusals.
    assertNull(shadowOf(login).getNextStartedActivity());
    assertEquals("", UserPrefManager.getToken());
  }

  @Test
  public void accountChangesAreRefusedWithTheServersMessage() {
    AppTestSupport.logIn("13800000001", "123456");
    MineSettingActivity settings = settings();
    // a wrong old password changes nothing
    click(settings.findViewById(R.id.rl_update_password));
    UpdatePwdActivity pwd = open(UpdatePwdActivity.class, nextStarted(settings));
    type(pwd, R.id.et_oldPwd, "not-the-old");
    type(pwd, R.id.et_newPwd, "whatever1");
    click(pwd.findViewById(R.id.tv_updatePwd));
    waitForToast("原密码错误");
    // A refused change leaves the screen open.
    assertFalse(pwd.isFinishing());
    // a phone that has an account already gets no code, neither for a change nor for registering
    click(settings.findViewById(R.id.rl_update_Phone));
    UpdatePhoneActivity phone = open(UpdatePhoneActivity.class, nextStarted(settings));
    type(phone, R.id.et_newPhone, "13800000002");
    click(phone.findViewById(R.id.tv_getcode));
    waitForToast("该手机号已注册");
    // The button stays enabled because no countdown started, unlike sendCode, which waits for it
    // to disable.
    assertTrue(phone.findViewById(R.id.tv_getcode).isEnabled());
    UserPrefManager.clearUserInfo();
    LoginActivity login = loginScreen();
    click(login.findViewById(R.id.tv_register));
    RegisterActivity reg = open(RegisterActivity.class, nextStarted(login));
    type(reg, R.id.et_phone, "13800000001");
    click(reg.findViewById(R.id.tv_getcode));
    waitForToast("该手机号已注册");
    UserPrefManager.clearUserInfo();
    // Signing in with the original password shows that the refused change left the account as it
    // was.
    AppTestSupport.logIn("13800000001", "123456");
  }
}
