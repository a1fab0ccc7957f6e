/*
 * Helpers for the app's Robolectric tests. They provide one StubServer per JVM, whose addresses
 * and key are published as system properties; binders for the FileDownloader services; sign-in
 * through the real login screen; and taps and waits that drive the main looper. Tests call
 * server() before building activities, so the properties are set before any screen starts. waitFor
 * is how every test lets asynchronous results reach the screen.
 */
package com.dorvefen.jiaoyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.StubServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: the backend stand-in the app is pointed at, waiting on the main looper, screen reading. */
public final class AppTestSupport {

  /**
   * Set once, under the class lock, in server() and reused afterwards.
   */
  private static StubServer server;

  private AppTestSupport() {}

  /** Starts the backend stand-in once for the test JVM and points the app's settings at it. */
  public static synchronized StubServer server() throws Exception {
    if (server == null) {
      // Port 0 lets the server pick a free port, which is read back through port() for the upload
      // host.
      server = StubServer.start(0);
      System.setProperty("jiaoyu.baseUrl", server.baseUrl());
      System.setProperty("jiaoyu.h5Host", server.rootUrl());
      System.setProperty("jiaoyu.uploadHost", "127.0.0.1:" + server.port());
      System.setProperty("jiaoyu.rsaPublicKey", server.publicKey());
    }
    return server;
  }

  /** Does what the device does when the app binds FileDownloader's service: hands back that service's binder. */
  public static void hostServices() {
    Application app = RuntimeEnvironment.getApplication();
    Class<?>[] services = {FileDownloadService.SeparateProcessService.class, FileDownloadService.SharedMainProcessService.class};
    // Each service is created and its onBind binder is registered under its ComponentName, so the
    // app's bindService call connects to it inside the test.
    for (Class<?> c : services) {
      @SuppressWarnings("unchecked")
      Service service = Robolectric.buildService((Class<? extends Service>) c).create().get();
      shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, c), service.onBind(new Intent(app, c)));
    }
  }

  /**
   * Signs in through the app's own login screen with phone and password (password mode), as a person would, and
   * waits until the app holds the session's token. Seeded accounts: stubs/backend/seed.json "users".
   */
  public static void logIn(String phone, String password) {
    // utilcode's SPUtils keeps its preferences in a static map, so an earlier test's session is still there
    com.blankj.utilcode.util.SPUtils.getInstance().put("token", "");
    com.dorvefen.jiaoyu.ui.activity.LoginActivity login =
        Robolectric.buildActivity(com.dorvefen.jiaoyu.ui.activity.LoginActivity.class).setup().get();
    View toggle = login.findViewById(R.id.tv_nopasswordLogin);
    // The toggle is clicked only when its tag is "1". Any other tag is taken to mean the screen is
    // already in password mode.
    if ("1".equals(toggle.getTag())) {
      click(toggle);
    }
    ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
    ((TextView) login.findViewById(R.id.et_code)).setText(password);
    click(login.findViewById(R.id.tv_btnlogin));
    // A non-empty token shows that the login finished; a refused login ends in waitFor's timeout
    // with this message.
    waitFor("the login of " + phone, () -> !com.dorvefen.jiaoyu.data.local.UserPrefManager.getToken().isEmpty());
  }

  /** Taps a view as a person does: the app's click handlers debounce until the main looper has run again. */
  public static void click(View view) {
    // performClick runs the handler at once, and idling the main looper then runs whatever the
    // handler posted.
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper (where the app's Rx results land) until the condition holds, up to 15 s. */
  public static void waitFor(String what, BooleanSupplier condition) {
    // The deadline is wall-clock time. A condition that is already true returns after a single
    // idle, without sleeping.
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      shadowOf(Looper.getMainLooper()).idle();
      try {
        // The 20 ms sleep gives background threads, such as Rx io work and the server's replies,
        // time to post their results to the looper.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // One more idle after the condition holds runs anything posted alongside the result before the
    // caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** True when a shown TextView under the view holds the text. */
  public static boolean showsText(View view, String text) {
    // A view that is not VISIBLE ends the search for its whole subtree, so text under a hidden
    // parent is never found. Matching uses contains, not equality.
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return true;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (showsText(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean showsText(Activity activity, String text) {
    return showsText(activity.getWindow().getDecorView(), text);
  }

  /** Draws the activity's window into target/screens/NAME.png and returns the file. */
  public static File screenshot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    // Each side is at least 1, because Bitmap.createBitmap refuses a zero width or height, which a
    // window that is not yet laid out has.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The screens.dir property overrides the output folder, and mkdirs creates it when missing.
    File dir = new File(System.getProperty("screens.dir", "target/screens"));
    dir.mkdirs();
    File file = new File(dir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
