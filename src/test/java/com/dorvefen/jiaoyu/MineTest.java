/*
 * Drives the Mine tab of MainActivity and the screens it starts, under Robolectric, against the
 * StubServer that all tests of the class share. Each test logs in its own account through mineTab,
 * taps with tap or tapText, and takes the intent of each started screen with follow or
 * nextStarted, building that activity itself from the intent. Server state is changed between
 * steps, for example with markPaid, so the app's next refresh sees the change. h5 fetches the
 * address a web screen loaded, so its page can be checked as text.
 */
package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import backend.StubServer;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.service.UserInfoUploadService;
import com.dorvefen.jiaoyu.ui.activity.LoginActivity;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeDetailListActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.AboutUsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.PaidProjectActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.PersonalScoreActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.SignInActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.UpdatePersonDataActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.VipRecordActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.CityChooseActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.personal.PersonalActivity;
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

  /**
   * Set once in backend before any test runs. Tests read and change server records through it,
   * each under its own phone number so their records never mix.
   */
  private static StubServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = AppTestSupport.server();
  }

  /** Logs in, starts the main screen and opens its tab 我的 once the account's nickname shows. */
  private static MainActivity mineTab(String phone, String nickname) {
    UserPrefManager.clearUserInfo(); // SPUtils keeps its preferences from an earlier test's login
    AppTestSupport.logIn(phone, "123456");
    // Drops the intents started during login, so that nextStarted later sees only what the Mine
    // tab itself starts.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    tab(main, "我的");
    // The nickname shows only once the logged-in profile has loaded, so every test starts from a
    // filled tab.
    waitFor("the mine tab of " + nickname, () -> showsText(main, nickname));
    return main;
  }

  /** A tap a second after the last one: the Mine tab ignores taps that follow each other within a second. */
  private static void tap(View view) throws InterruptedException {
    Thread.sleep(1000);
    click(view);
  }

  private static void tab(Activity main, String title) {
    tapText(main.getWindow().getDecorView(), title);
  }

  /** Taps the row that shows the text. */
  private static void tapText(View root, String text) {
    View row = findText(root, text);
    // Climbs from the matching TextView to its nearest clickable ancestor, which is the row or tab
    // that takes the tap.
    while (!row.isClickable()) {
      row = (View) row.getParent();
    }
    click(row);
  }

  /**
   * Searches depth-first in child order and returns the first TextView whose whole text equals the
   * given text. A partial match does not count, and null means nothing in the subtree matched.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static Intent nextStarted(Activity from) {
    // peek leaves the intent queued so the wait can poll it, and getNextStartedActivity then
    // removes it, so each started screen is consumed once.
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    return shadowOf(from).getNextStartedActivity();
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** What the page's web view loads: the test fetches the address it was given, as the browser would. */
  private static String h5(X5WebActivity web) throws Exception {
    // The app's web view wraps a platform WebView, and that view's shadow records the last URL
    // passed to it for loading.
    WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getView();
    String url = shadowOf(view).getLastLoadedUrl();
    // Fetches the page over HTTP from the StubServer and decodes it as UTF-8, so the Chinese text
    // compares exactly.
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static <T extends Activity> T follow(Activity from, Class<T> screen) {
    Intent intent = nextStarted(from);
    // Fails if the screen started is of a different class. The activity is then built from the
    // same intent, so it receives the intent's extras.
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  @Test
  public void openVipOnTheH5PageThenRecordAndBoughtCourses() throws Exception {
    MainActivity main = mineTab("13800000018", "开通会员的妈妈");
    tap(main.findViewById(R.id.tvOpenVip));
    X5WebActivity pay = follow(main, X5WebActivity.class);
    String page = h5(pay);
    assertTrue(page, page.contains("待支付"));
    List<String> unpaid = server.unpaidOrders("13800000018");
    // Opening the VIP page must have created exactly one unpaid order for this account.
    assertEquals(1, unpaid.size());

    // Marks the order and course20 paid on the server directly. The app learns of this only when
    // it next loads the account.
    server.markPaid(unpaid.get(0));
    server.markPaid("13800000018", "course20");
    // Even a cancelled result is enough for the tab to show the renewed status, as the wait below
    // checks.
    shadowOf(main).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, null); // back from the page
    waitFor("the VIP status", () -> showsText(main, "立即续费"));
    assertTrue(showsText(main, "您的会员将在"));

    // The VIP date text opens the purchase record, whose row for the paid order shows the twelve
    // months added.
    tap(main.findViewById(R.id.tvVipDateDes));
    VipRecordActivity record = follow(main, VipRecordActivity.class);
    waitFor("the VIP record", () -> showsText(record, "购买会员"));
    assertTrue(showsText(record, "+12个月"));

    tap(main.findViewById(R.id.layoutBuied));
    PaidProjectActivity paid = follow(main, PaidProjectActivity.class);
    RecyclerView list = ((PullToRefreshRcv) paid.findViewById(R.id.mRefreshLayout)).getRecyclerView();
    // Waits until the first row holds an iv_pic view, meaning a course item has been bound rather
    // than the list being empty.
    waitFor("the bought course", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_pic) != null);
    click(list.getChildAt(0));
    Intent course = nextStarted(paid);
    assertEquals(BookTypeDetailListActivity.class.getName(), course.getComponent().getClassName());
    // The course paid as course20 opens its detail list with type id 20 in the extras.
    assertEquals("20", course.getStringExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey()));
  }

  @Test
  public void signInDailyTurnOffTheReminderAndShareTheCard() throws Exception {
    MainActivity main = mineTab("13800000031", "每天签到的爸爸");
    // Before signing in, the tab shows what today's sign-in adds.
    waitFor("what today's sign-in is worth", () -> showsText(main, "5积分"));
    tap(main.findViewById(R.id.ivSign));
    Intent signIntent = nextStarted(main);
    // Built from the intent the tab started. No tap is needed: the sign-in happens as the screen
    // loads, adding 5 to a balance of 0.
    SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
    waitFor("the sign-in", () -> text(sign, R.id.tv_total_sign_num).equals("连续签到1天"));
    assertEquals("+5", text(sign, R.id.tv_add_score));
    assertEquals("5", text(sign, R.id.tv_acct_score));
    assertEquals(View.VISIBLE, sign.findViewById(R.id.imv_sign_geted_one).getVisibility());

    SwitchCompat reminder = sign.findViewById(R.id.turn_switch);
    // The reminder starts on, and this click turns it off. The second screen below reads it back
    // as off.
    assertTrue(reminder.isChecked());
    click(reminder);
    click(sign.findViewById(R.id.btn_shareSign));
    // Taps rl_wxchat in the share dialog just shown. A success toast follows straight away.
    click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_wxchat));
    assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

    // the same day again: no second reward, and the reminder stays off
    SignInActivity again = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
    // The refusal comes as a toast. The balance stays at 5 and the consecutive-day count stays at
    // 1.
    waitFor("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    waitFor("the sign data", () -> text(again, R.id.tv_total_sign_num).equals("连续签到1天"));
    assertEquals("5", text(again, R.id.tv_acct_score));
    assertFalse(((SwitchCompat) again.findViewById(R.id.turn_switch)).isChecked());
  }

  @Test
  public void pointsLedgerBuyPointsOnTheH5PageAndThePointsMall() throws Exception {
    MainActivity main = mineTab("13800000032", "攒积分的妈妈");
    tap(main.findViewById(R.id.layoutIntegral));
    Intent scoreIntent = nextStarted(main);
    // Kept as a controller so the screen can be paused and resumed after the purchase.
    ActivityController<PersonalScoreActivity> score = Robolectric.buildActivity(PersonalScoreActivity.class, scoreIntent).setup();
    waitFor("the points", () -> text(score.get(), R.id.tv_user_score).equals("40"));
    click(score.get().findViewById(R.id.tv_buy));
    String page = h5(follow(score.get(), X5WebActivity.class));
    // The buy page must offer the 100-point item and show an unpaid order.
    assertTrue(page, page.contains("100积分") && page.contains("待支付"));

    // Pays the only unpaid order of this account, as the page's payment would.
    server.markPaid(server.unpaidOrders("13800000032").get(0));
    // Pausing and resuming makes the screen load the balance again: 40 before plus 100 bought
    // gives 140.
    score.pause().resume();
    waitFor("the new balance and its row", () -> text(score.get(), R.id.tv_user_score).equals("140") && showsText(score.get(), "购买积分"));
    waitFor("the new total on the Mine tab", () -> showsText(main, "140积分"));
    // A freshly built screen must also list the purchase, with +100.
    PersonalScoreActivity ledger = Robolectric.buildActivity(PersonalScoreActivity.class, scoreIntent).setup().get();
    waitFor("the ledger", () -> showsText(ledger, "购买积分"));
    assertTrue(showsText(ledger, "+100"));

    tap(main.findViewById(R.id.layoutShop));
    page = h5(follow(main, X5WebActivity.class));
    // The mall page is given the current balance, 140 here.
    assertTrue(page, page.contains("我的积分：140"));
  }

  @Test
  public void aboutUsWithTheHelperPhone() throws Exception {
    // Granted beforehand so that the help-phone tap below can start ACTION_CALL.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    tab(main, "我的");
    tap(main.findViewById(R.id.layoutAboutUs));
    AboutUsActivity about = follow(main, AboutUsActivity.class);
    waitFor("the helper phone", () -> text(about, R.id.tv_help_phone).equals("400-000-0000"));
    assertEquals("V1.6.2", text(about, R.id.tv_version));

    // Tapping the number starts a call intent whose data is the tel: form of the shown number.
    click(about.findViewById(R.id.tv_help_phone));
    Intent call = nextStarted(about);
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:400-000-0000", call.getDataString());

    click(about.findViewById(R.id.tv_detail));
    String page = h5(follow(about, X5WebActivity.class));
    assertTrue(page, page.contains("一个陪伴家长学习的应用"));
  }

  @Test
  public void editProfileAvatarNicknameEmailGenderBirthdayAndAddress() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // Camera permission and mounted external storage let the avatar picker be started.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    MainActivity main = mineTab("13800000033", "改资料的爸爸");
    tap(main.findViewById(R.id.ivHeader));
    Intent personalIntent = nextStarted(main);
    PersonalActivity me = Robolectric.buildActivity(PersonalActivity.class, personalIntent).setup().visible().get();
    waitFor("the profile", () -> text(me, R.id.et_nikeName).equals("改资料的爸爸"));

    // the picker hands back an image, which the app uploads to the upload host
    ImageView head = me.findViewById(R.id.imv_person_head);
    Drawable before = head.getDrawable();
    click(me.findViewById(R.id.rl_person_head));
    // The picker's intent is only read, never run. The result below is delivered against it.
    Intent pick = nextStarted(me);
    File face = new File(me.getCacheDir(), "face.png");
    // An 8 by 8 PNG in the cache dir is what the picker hands back. Its bytes are compared with
    // the uploaded portrait at the end.
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(face));
    shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
    // Compares identity: a new drawable object is set once the upload has finished.
    waitFor("the avatar upload", () -> head.getDrawable() != before);

    ((TextView) me.findViewById(R.id.et_nikeName)).setText("新名字爸爸");
    ((TextView) me.findViewById(R.id.et_email)).setText("papa@example.com");
    click(me.findViewById(R.id.rl_person_sex));
    Dialog sex = ShadowDialog.getLatestDialog();
    tapText(sex.getWindow().getDecorView(), "女");
    // After choosing the option, the dialog's positive action button confirms it.
    click(((MaterialDialog) sex).getActionButton(DialogAction.POSITIVE));
    click(me.findViewById(R.id.rl_person_party));
    // Confirms the date picker unchanged, so it keeps the date 1990.02.01 checked next.
    tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    assertEquals("1990.02.01", text(me, R.id.tv_birthday));

    click(me.findViewById(R.id.rl_person_address));
    UpdatePersonDataActivity address = follow(me, UpdatePersonDataActivity.class);
    click(address.findViewById(R.id.rl_person_address));
    Intent cityIntent = nextStarted(address);
    CityChooseActivity city = Robolectric.buildActivity(CityChooseActivity.class, cityIntent).setup().visible().get();
    // The city picker lists province, then city, then district in the same RecyclerView. Each
    // level must show before it is tapped, and the third tap finishes the screen.
    for (String place : new String[] {"北京市", "北京市", "东城区"}) {
      waitFor(place, () -> findText(city.findViewById(R.id.rv_pick), place) != null);
      tapText(city.findViewById(R.id.rv_pick), place);
    }
    assertTrue(city.isFinishing());
    assertEquals("北京市-北京市-东城区", text(address, R.id.tv_address));
    ((TextView) address.findViewById(R.id.et_detail_address)).setText("长安街1号");
    click(address.findViewById(R.id.toolbar_subtitle));

    // leaving the screen hands the changes to the upload service
    me.onBackPressed();
    // Robolectric does not run the service by itself, so the start intent queued by leaving the
    // screen is taken and run here.
    Intent upload = shadowOf(me).getNextStartedService();
    Robolectric.buildService(UserInfoUploadService.class, upload).create().startCommand(0, 1);
    // The Mine tab refreshes with the new nickname once the upload is done.
    waitFor("the Mine tab's refresh", () -> showsText(main, "新名字爸爸"));

    PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class, personalIntent).setup().get();
    waitFor("the saved profile", () -> text(again, R.id.et_nikeName).equals("新名字爸爸"));
    assertEquals("papa@example.com", text(again, R.id.et_email));
    assertEquals("女", text(again, R.id.et_sex));
    // The birthday 1990.02.01 is shown as the age group 90后.
    assertEquals("90后", text(again, R.id.tv_age));
    // Province, city, district and detail address are joined with no separator.
    assertEquals("北京市北京市东城区长安街1号", text(again, R.id.tv_address));
    // The portrait URL comes from the user info stored after the upload. The bytes served there
    // must equal the PNG written above.
    try (InputStream in = new URL(UserPrefManager.getUserInfo().getPortrait()).openStream()) {
      assertArrayEquals(Files.readAllBytes(face.toPath()), in.readAllBytes());
    }
  }

  @Test
  public void mineTabShowsAccountSummary() throws Exception {
    // Stores an unread count of 2 in the preferences file that the tab's unread badge reads.
    RuntimeEnvironment.getApplication().getSharedPreferences("sobot_chat", Context.MODE_PRIVATE)
        .edit().putInt("unread", 2).commit();
    MainActivity main = mineTab("13800000046", "看看自己的妈妈");
    waitFor("the points", () -> showsText(main, "60积分"));
    assertTrue(showsText(main, "您还不是会员哦~"));
    assertEquals("立即开通", ((TextView) main.findViewById(R.id.tvOpenVip)).getText().toString());
    // For a non-member the VIP date text is disabled, so it cannot open the record.
    assertFalse(main.findViewById(R.id.tvVipDateDes).isEnabled());
    assertEquals("2", ((TextView) main.findViewById(R.id.tvUnreadNum)).getText().toString());

    EventBus.getDefault().post(new MainEvent(3, 3)); // what 退出登录 in the settings posts
    // After the logout event, the VIP button leads to login instead of the payment page.
    tap(main.findViewById(R.id.tvOpenVip));
    assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
  }

  @Test
  public void guestOnTheMineTab_openingVipAsksForLoginAndTheMallRefuses() throws Exception {
    UserPrefManager.clearUserInfo(); // SPUtils keeps its preferences from an earlier test's login
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    tab(main, "我的");
    tap(main.findViewById(R.id.tvOpenVip));
    assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    // Clears earlier toasts, so the assert below reads only the toast from the mall tap.
    ShadowToast.reset();
    tap(main.findViewById(R.id.layoutShop));
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    // A guest's mall tap starts no screen at all.
    assertNull(shadowOf(main).peekNextStartedActivity());
  }
}
