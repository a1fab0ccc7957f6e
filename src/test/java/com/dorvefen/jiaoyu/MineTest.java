package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import backend.StubServer;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeDetailListActivity;
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv;
import com.dorvefen.jiaoyu.ui.activity.mine.PaidProjectActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.SignInActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.VipRecordActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18, J31-J33, J44, J46: the Mine tab and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

  private static StubServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = AppTestSupport.server();
  }

  /** Logs in, starts the main screen and opens its tab 我的 once the account's nickname shows. */
  private static MainActivity mineTab(String phone, String nickname) {
    AppTestSupport.logIn(phone, "123456");
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    tab(main, "我的");
    waitFor("the mine tab of " + nickname, () -> showsText(main, nickname));
    return main;
  }

  /** A tap a second after the last one: the Mine tab ignores taps that follow each other within a second. */
  private static void tap(View view) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    click(view);
  }

  private static void tab(Activity main, String title) {
    View tab = findText(main.getWindow().getDecorView(), title);
    while (!tab.isClickable()) {
      tab = (View) tab.getParent();
    }
    click(tab);
  }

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
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    return shadowOf(from).getNextStartedActivity();
  }

  /** What the page's web view loads: the test fetches the address it was given, as the browser would. */
  private static String h5(X5WebActivity web) throws Exception {
    WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getView();
    String url = shadowOf(view).getLastLoadedUrl();
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static <T extends Activity> T follow(Activity from, Class<T> screen) {
    Intent intent = nextStarted(from);
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  @Test
  public void j18_openVipOnTheH5PageThenRecordAndBoughtCourses() throws Exception {
    MainActivity main = mineTab("13800000018", "开通会员的妈妈");
    tap(main.findViewById(R.id.tvOpenVip));
    String page = h5(follow(main, X5WebActivity.class));
    assertTrue(page, page.contains("待支付"));
    List<String> unpaid = server.unpaidOrders("13800000018");
    assertEquals(1, unpaid.size());

    server.markPaid(unpaid.get(0));
    server.markPaid("13800000018", "course20");
    tab(main, "学习");
    tab(main, "我的");
    waitFor("the VIP status", () -> showsText(main, "立即续费"));
    assertTrue(showsText(main, "您的会员将在"));

    tap(main.findViewById(R.id.tvVipDateDes));
    VipRecordActivity record = follow(main, VipRecordActivity.class);
    waitFor("the VIP record", () -> showsText(record, "购买会员"));
    assertTrue(showsText(record, "+12个月"));

    tap(main.findViewById(R.id.layoutBuied));
    PaidProjectActivity paid = follow(main, PaidProjectActivity.class);
    RecyclerView list = ((PullToRefreshRcv) paid.findViewById(R.id.mRefreshLayout)).getRecyclerView();
    waitFor("the bought course", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_pic) != null);
    click(list.getChildAt(0));
    Intent course = nextStarted(paid);
    assertEquals(BookTypeDetailListActivity.class.getName(), course.getComponent().getClassName());
    assertEquals("20", course.getStringExtra(BookTypeDetailListActivity.Companion.getTYPE_ID()));
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void j31_signInDailyTurnOffTheReminderAndShareTheCard() {
    MainActivity main = mineTab("13800000031", "每天签到的爸爸");
    waitFor("what today's sign-in is worth", () -> showsText(main, "5积分"));
    tap(main.findViewById(R.id.ivSign));
    Intent signIntent = nextStarted(main);
    SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
    waitFor("the sign-in", () -> text(sign, R.id.tv_total_sign_num).equals("连续签到1天"));
    assertEquals("+5", text(sign, R.id.tv_add_score));
    assertEquals("5", text(sign, R.id.tv_acct_score));
    assertEquals(View.VISIBLE, sign.findViewById(R.id.imv_sign_geted_one).getVisibility());

    SwitchCompat reminder = sign.findViewById(R.id.turn_switch);
    assertTrue(reminder.isChecked());
    click(reminder);
    click(sign.findViewById(R.id.btn_shareSign));
    click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_wxchat));
    assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

    // the same day again: no second reward, and the reminder stays off
    SignInActivity again = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
    waitFor("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    waitFor("the sign data", () -> text(again, R.id.tv_total_sign_num).equals("连续签到1天"));
    assertEquals("5", text(again, R.id.tv_acct_score));
    assertFalse(((SwitchCompat) again.findViewById(R.id.turn_switch)).isChecked());
  }

  @Test
  public void j46_mineTabShowsAccountSummary() {
    RuntimeEnvironment.getApplication().getSharedPreferences("sobot_chat", Context.MODE_PRIVATE)
        .edit().putInt("unread", 2).commit();
    MainActivity main = mineTab("13800000032", "攒积分的妈妈");
    waitFor("the points", () -> showsText(main, "40积分"));
    assertTrue(showsText(main, "您还不是会员哦~"));
    assertEquals("立即开通", ((TextView) main.findViewById(R.id.tvOpenVip)).getText().toString());
    assertEquals("2", ((TextView) main.findViewById(R.id.tvUnreadNum)).getText().toString());
  }
}
