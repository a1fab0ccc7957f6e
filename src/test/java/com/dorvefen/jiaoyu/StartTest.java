/*
 * Drives the app's start-up flow in Robolectric against a backend started once for the class. The
 * splash screen hands off to the guide, and the guide to the main screen, whose tabs are then
 * clicked through while screenshots are saved. Each hand-off is checked by reading the intent the
 * previous activity started and building the next activity from that intent. The offline test
 * swaps a system property and the RxJava error handler, then restores both and resets the stored
 * token in a finally block.
 */
package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.screenshot;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorvefen.jiaoyu.ui.activity.GuideActivity;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.SplashActivity;
import com.galsatra.baselibs.utils.PhoneUtils;
import io.reactivex.plugins.RxJavaPlugins;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher, through the guide on the first start, to the three tabs with what the backend sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

  @BeforeClass
  public static void backend() throws Exception {
    AppTestSupport.server();
  }

  /**
   * Polls until the activity has started another one, then takes that intent off the shadow's
   * queue, so a later call waits for a new start instead of returning the same intent.
   */
  private static Intent nextStarted(Activity from) {
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    return shadowOf(from).getNextStartedActivity();
  }

  /**
   * Depth-first search for TextViews whose text equals the argument exactly; the loop does not
   * stop after a hit, so every match in the tree is clicked.
   */
  private static void clickText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      View target = view;
      // A label is often not clickable itself, so the click goes to its nearest clickable
      // ancestor; if there is none, the topmost View reached gets the click.
      while (!target.isClickable() && target.getParent() instanceof View) {
        target = (View) target.getParent();
      }
      target.performClick();
      return;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        clickText(((ViewGroup) view).getChildAt(i), text);
      }
    }
  }

  @Test
  public void launcherGuideMainAndTabs() throws Exception {
    AppTestSupport.hostServices();
    // Granted before any activity is built, so the start-up path runs with both permissions held.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    screenshot(splash, "1-splash");
    // On this first start the splash must open the guide rather than the main screen.
    Intent guideIntent = nextStarted(splash);
    assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

    // The guide is built from the exact intent the splash sent, so any extras carry over.
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
    screenshot(guide, "2-guide");
    guide.findViewById(R.id.tv_start).performClick();
    Intent mainIntent = nextStarted(guide);
    assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

    // Unlike the earlier screens, this one is made visible, so tab clicks and text checks run on a
    // shown view hierarchy.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().visible().get();
    waitFor("the learn tab's modules", () -> showsText(main, "精选分类"));
    screenshot(main, "3-main-learn");
    // the stand-in has a newer version and an activity popup
    waitFor("the update dialog", () -> main.getFragmentManager().findFragmentByTag("checkVersion") != null);
    // The popup is searched among all dialogs shown so far and must still be showing with the
    // expected text.
    waitFor("the activity popup", () -> ShadowDialog.getShownDialogs().stream()
        .anyMatch(d -> d.isShowing() && showsText(d.getWindow().getDecorView(), "新用户福利")));

    // Tabs are switched by label; because clickText walks the whole decor view, any other view
    // with the same text is clicked too.
    clickText(main.getWindow().getDecorView(), "发现");
    waitFor("the find tab's columns", () -> showsText(main, "每日分享"));
    screenshot(main, "4-main-find");

    clickText(main.getWindow().getDecorView(), "我的");
    waitFor("the mine tab", () -> showsText(main, "登录"));
    screenshot(main, "5-main-mine");

    // a later start skips the guide
    SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // nextStarted reads this new splash's own queue, so the intents consumed above cannot come
    // back here.
    assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    // The screenshot directory can be moved with the screens.dir system property; the absolute
    // path is printed to find the files.
    System.out.println("screenshots: " + new java.io.File(System.getProperty("screens.dir", "target/screens")).getAbsolutePath());
  }

  /** Where the system keeps the device id from the app (Android 10 and later), the app makes one of its own. */
  @Test
  public void deviceIdWithoutThePhonePermission() {
    // Denying the permission on the shadow telephony service forces the fallback; the assertion
    // only checks that some non-empty id comes back.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
    assertFalse(PhoneUtils.getDeviceId().isEmpty());
  }

  /** With no network the signed-in main screen still opens, and the learn tab offers a retry. */
  @Test
  public void mainScreenWithoutNetwork() throws Exception {
    AppTestSupport.logIn("13800000001", "123456");
    // The old value is kept for the finally block; the replacement points at a loopback port where
    // the learn tab's request is expected to fail.
    String backend = System.getProperty("jiaoyu.baseUrl");
    System.setProperty("jiaoyu.baseUrl", "http://127.0.0.1:9/api/");
    // on a device an error that no subscriber takes ends the app; here it is collected
    List<Throwable> unhandled = new CopyOnWriteArrayList<>();
    // Every error RxJava cannot deliver goes into this list instead of the default handler.
    RxJavaPlugins.setErrorHandler(unhandled::add);
    try {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
      waitFor("the learn tab's retry", () -> showsText(main, "加载失败，点击重试"));
      // Runs the main looper one more second of fake time, so late errors from the failed requests
      // can still reach the handler before the check.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      // Comparing strings puts any collected errors into the failure message.
      assertEquals("[]", unhandled.toString());
    } finally {
      // Puts back RxJava's default hooks, so later tests get normal error handling.
      RxJavaPlugins.reset();
      System.setProperty("jiaoyu.baseUrl", backend);
      // utilcode's SPUtils keeps its preferences in a static map: the first start is a guest's
      com.blankj.utilcode.util.SPUtils.getInstance().put("token", "");
    }
  }
}
