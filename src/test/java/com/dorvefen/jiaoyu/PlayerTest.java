package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.ISessionManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;
import backend.StubServer;
import com.dorvefen.jiaoyu.audio.service.MusicService;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.dialog.PlayDetailDialog;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.LearnInfoActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.DownLoadActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.PlayHistoryActivity;
import com.dorvefen.jiaoyu.ui.fragment.mine.DownTabFragment;
import com.dorvefen.jiaoyu.widget.DragFloatActionButton;
import com.dorvefen.jiaoyu.widget.LandLayoutVideo;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Playing an audio lesson (player, play list, speed, sleep timer, floating disc, drag-to-cancel, progress reporting),
 * watching a video lesson, studying a 21-day lesson, downloading and playing offline, the play history, and the update.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.RealMediaController.class)
public class PlayerTest {

  private static StubServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = AppTestSupport.server();
  }

  /** Media controllers run their own code (Robolectric's stand-in would not reach the session). */
  @Implements(MediaController.class)
  public static class RealMediaController {}

  /**
   * Does what the device's media session service does, which Robolectric leaves out: a session's controllers hand
   * their commands to the session's callback, and hear of its flags, metadata and state.
   */
  static final class SessionService implements InvocationHandler {
    private final Object fallback = ReflectionHelpers.createDeepProxy(ISession.class);
    private final List<ISessionControllerCallback> listeners = new ArrayList<>();
    private final Map<String, Object> values = new HashMap<>();
    private final android.os.Binder binder = new android.os.Binder();
    private ISessionCallback callback;
    private ISessionController controller;

    static void install() {
      ISessionManager service = (ISessionManager) Proxy.newProxyInstance(ISessionManager.class.getClassLoader(),
          new Class<?>[] {ISessionManager.class}, (proxy, m, args) -> {
            SessionService session = new SessionService();
            session.callback = (ISessionCallback) args[1];
            session.controller = (ISessionController) Proxy.newProxyInstance(ISessionController.class.getClassLoader(),
                new Class<?>[] {ISessionController.class}, session);
            return Proxy.newProxyInstance(ISession.class.getClassLoader(), new Class<?>[] {ISession.class}, session);
          });
      ReflectionHelpers.setField(RuntimeEnvironment.getApplication().getSystemService(MediaSessionManager.class), "mService", service);
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
      String name = m.getName();
      switch (name) {
        case "asBinder": return binder;
        case "hashCode": return System.identityHashCode(proxy);
        case "equals": return proxy == args[0];
        case "getController": return controller;
        case "registerCallback": listeners.add((ISessionControllerCallback) args[1]); return null;
        case "unregisterCallback": listeners.remove(args[0]); return null;
        case "setFlags": case "setMetadata": case "setPlaybackState":
          values.put(name.substring(3), args[0]);
          for (ISessionControllerCallback l : new ArrayList<>(listeners)) {
            if (name.equals("setMetadata")) l.onMetadataChanged((MediaMetadata) args[0]);
            if (name.equals("setPlaybackState")) l.onPlaybackStateChanged((PlaybackState) args[0]);
          }
          return null;
        case "getFlags": return values.containsKey("Flags") ? (long) (int) values.get("Flags") : 0L;
        case "getMetadata": case "getPlaybackState": return values.get(name.substring(3));
        default:
      }
      if (m.getDeclaringClass() == ISessionController.class) {
        String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        target = target.replace("SkipToQueueItem", "SkipToTrack").replace("SendCommand", "Command");
        for (Method c : ISessionCallback.class.getMethods()) {
          if (c.getName().equals(target)) {
            Object[] a = new Object[args.length + 2];
            a[0] = args[0];
            a[1] = android.os.Process.myPid();
            a[2] = android.os.Process.myUid();
            System.arraycopy(args, 1, a, 3, args.length - 1);
            return c.invoke(callback, a);
          }
        }
        Class<?> r = m.getReturnType();
        return r == boolean.class ? false : r == long.class ? 0L : r == int.class ? 0 : null;
      }
      return m.invoke(fallback, args);
    }
  }

  /** Signs in with a fresh account of this class and binds the screens' players to the audio service, as the device does. */
  private static void signIn(String phone) {
    AppTestSupport.hostServices();
    SessionService.install();
    Application app = RuntimeEnvironment.getApplication();
    MusicService service = Robolectric.buildService(MusicService.class).create().get();
    Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(new ComponentName(app, MusicService.class));
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
    AppTestSupport.logIn(phone, "123456");
    // from here frames (the turning cover, the moving time) come only as time passes, as on a device
    ShadowChoreographer.setPaused(true);
  }

  @After
  public void framesAsUsual() {
    ShadowChoreographer.setPaused(false);
  }

  /** The stand-in's file as the device's media player finds it at its address, this long. */
  private static void serveAudio(String file, int ms) {
    ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(server.rootUrl() + "/files/" + file)),
        new ShadowMediaPlayer.MediaInfo(ms, 0));
  }

  private static DataSource source(String file) {
    return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(server.rootUrl() + "/files/" + file));
  }

  /** Lets time pass on the device, a frame every 16 ms. */
  private static void advance(long ms) {
    for (long t = 0; t < ms; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
    }
  }

  /** Waits for what the app shows next while frames come (a frame every 16 ms of the device's time). */
  private static void await(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  /** Runs the services the app started (the play-record upload, the local player), as the device would. */
  @SuppressWarnings("unchecked")
  private static void runStartedServices() throws Exception {
    Intent intent;
    while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      if (!intent.getComponent().getClassName().startsWith("com.dorvefen.jiaoyu.service.")) {
        continue;
      }
      Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
      Robolectric.buildService(c, intent).create().startCommand(0, 1);
    }
  }

  /** Opens a news item with audio and waits until its player is ready (the length shown). */
  private static ActivityController<FindBookDetailActivity> openNews(String id, String title) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBookDetailActivity.class)
        .putExtra("pageType", 1).putExtra("id", id);
    ActivityController<FindBookDetailActivity> c = Robolectric.buildActivity(FindBookDetailActivity.class, intent).setup().visible();
    await("the lesson", () -> showsText(c.get(), title));
    await("the player", () -> showsText(c.get().findViewById(R.id.total_time), "00:03"));
    return c;
  }

  private static void tapPlay(Activity screen, boolean playing) {
    click(screen.findViewById(R.id.iv_play));
    await(playing ? "playing" : "paused", () -> screen.findViewById(R.id.iv_play).isSelected() == playing);
  }

  private static String shown(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static void tapInDialog(int id) {
    click(ShadowDialog.getLatestDialog().findViewById(id));
  }

  /** Taps the shown text's nearest clickable container (a list row, a button). */
  private static boolean tapText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      View target = view;
      while (!target.isClickable() && target.getParent() instanceof View) {
        target = (View) target.getParent();
      }
      click(target);
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (tapText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  private static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(e);
    e.recycle();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  @Test
  public void playAudioLesson() throws Exception {
    signIn("13800000012");
    serveAudio("news101.wav", 3000);
    FindBookDetailActivity detail = openNews("101", "如何陪孩子度过开学季").get();
    tapPlay(detail, true);
    advance(2100);
    assertEquals("00:02", shown(detail, R.id.curr_time));
    tapPlay(detail, false);
    runStartedServices();
    // the position it was paused at is now the server's record of this lesson
    await("the progress report", () -> server.lookHistory("13800000012").matches("1:101=2\\d\\d\\d"));

    // the play list holds the group's other audio articles: one picked plays, the page follows it, and a like goes to it
    serveAudio("news102.wav", 3000);
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    click(detail.findViewById(R.id.rl_audio_list));
    View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    await("the play list", () -> showsText(list, "家庭阅读的五个好习惯"));
    assertFalse("a text or video article is listed",
        showsText(list, "线下亲子读书会报名开始") || showsText(list, "儿童房的色彩设计"));
    // the list comes whole: pulling up for more adds nothing to it
    RecyclerView rows = list.findViewById(R.id.recycleView);
    int listed = rows.getAdapter().getItemCount();
    ((PlayDetailDialog) ShadowDialog.getLatestDialog()).onLoadMore(list.findViewById(R.id.refreshLayout));
    long second = System.currentTimeMillis() + 1000;
    await("a second", () -> System.currentTimeMillis() > second);
    assertEquals(listed, rows.getAdapter().getItemCount());
    tapText(list, "家庭阅读的五个好习惯");
    await("the picked article", () -> showsText(detail, "每天睡前二十分钟") && detail.findViewById(R.id.iv_play).isSelected());
    assertEquals(source("news102.wav"), shadowOf(players.get(players.size() - 1)).getDataSource());
    click(detail.findViewById(R.id.rl_fabulous));
    advance(100); // a frame passes, which lets the screen's click handlers take taps again
    await("the like on the article shown", () -> RetrofitUtils.getHttpService()
        .getHomeNewsInfo(UserPrefManager.getToken(), "102").blockingFirst().getData().getIs_point() == 1);
  }

  /** Progress reporting: a lesson paused part way opens again at the place the server recorded, and goes on from there. */
  @Test
  public void resumesWhereTheServerRecorded() throws Exception {
    signIn("13800001201");
    serveAudio("news101.wav", 3000);
    ActivityController<FindBookDetailActivity> first = openNews("101", "如何陪孩子度过开学季");
    tapPlay(first.get(), true);
    advance(1500);
    tapPlay(first.get(), false);
    runStartedServices();
    await("the progress report", () -> server.lookHistory("13800001201").startsWith("1:101=1"));
    first.pause().stop().destroy();

    serveAudio("news102.wav", 3000);
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    FindBookDetailActivity again = openNews("101", "如何陪孩子度过开学季").get();
    tapPlay(again, true);
    advance(200);
    assertEquals("00:01", shown(again, R.id.curr_time));
    // it ends from there, and the next article of its play list follows
    advance(2000);
    assertEquals(source("news102.wav"), shadowOf(players.get(players.size() - 1)).getDataSource());
  }

  /** A lesson whose file cannot be opened stays paused, and a later tap on play opens it again. */
  @Test
  public void playsAgainAfterTheFileFailedToOpen() throws Exception {
    signIn("13800001205");
    ShadowMediaPlayer.addException(source("news101.wav"), new IOException("no network"));
    FindBookDetailActivity detail = openNews("101", "如何陪孩子度过开学季").get();
    click(detail.findViewById(R.id.iv_play));
    advance(100);
    assertFalse(detail.findViewById(R.id.iv_play).isSelected());
    // the network is back
    ShadowMediaPlayer.resetStaticState();
    serveAudio("news101.wav", 3000);
    tapPlay(detail, true);
  }

  /** Speed and sleep timer: the speed picked is shown; a 10-minute timer counts down, then pauses the lesson. */
  @Test
  public void speedAndSleepTimer() throws Exception {
    signIn("13800001202");
    serveAudio("news101.wav", 20 * 60 * 1000);
    FindBookDetailActivity detail = openNews("101", "如何陪孩子度过开学季").get();
    tapPlay(detail, true);
    click(detail.findViewById(R.id.rl_audio_speed));
    tapInDialog(R.id.tv_125);
    assertEquals("x1.25", shown(detail, R.id.tv_audio_speed));

    click(detail.findViewById(R.id.rl_audio_time));
    tapInDialog(R.id.tv_ten);
    advance(1000);
    assertEquals("09:59", shown(detail, R.id.tv_timertext));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
    assertEquals("定时", shown(detail, R.id.tv_timertext));
    assertTrue(!detail.findViewById(R.id.iv_play).isSelected());
  }

  /**
   * The play list: a lesson picked from it plays, the next lesson follows when one ends, the screen follows the lesson
   * playing, and what is played is recorded under each lesson's own id.
   */
  @Test
  public void playListPicksAndMovesOn() throws Exception {
    signIn("13800001204");
    serveAudio("l311.wav", 4000);
    serveAudio("l312.wav", 4000);
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindLearnDetailActivity.class)
        .putExtra("pageType", 3).putExtra("id", "311");
    // before the course is bought its other lessons come without an address: the free first lesson gets ready all the same
    ActivityController<FindLearnDetailActivity> unpaid = Robolectric.buildActivity(FindLearnDetailActivity.class, intent).setup().visible();
    await("the lesson before buying", () -> showsText(unpaid.get().findViewById(R.id.total_time), "00:04"));
    unpaid.pause().stop().destroy();
    server.markPaid("13800001204", "course20");
    FindLearnDetailActivity lesson = Robolectric.buildActivity(FindLearnDetailActivity.class, intent).setup().visible().get();
    await("the lesson", () -> showsText(lesson, "第一讲 沟通从倾听开始"));
    await("the player", () -> showsText(lesson.findViewById(R.id.total_time), "00:04"));

    click(lesson.findViewById(R.id.rl_audio_list));
    View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    await("the play list", () -> showsText(list, "第二讲 说孩子听得进去的话"));
    tapText(list, "第二讲 说孩子听得进去的话");
    await("the second lesson", () -> showsText(lesson, "第二讲 说孩子听得进去的话") && lesson.findViewById(R.id.iv_play).isSelected());
    assertEquals(source("l312.wav"), shadowOf(players.get(players.size() - 1)).getDataSource());

    click(lesson.findViewById(R.id.rl_audio_list));
    View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    await("the play list", () -> showsText(again, "第一讲 沟通从倾听开始"));
    tapText(again, "第一讲 沟通从倾听开始");
    await("the first lesson", () -> showsText(lesson, "第一讲 沟通从倾听开始") && lesson.findViewById(R.id.iv_play).isSelected());
    assertEquals(source("l311.wav"), shadowOf(players.get(players.size() - 1)).getDataSource());
    advance(4100);
    await("the next lesson", () -> showsText(lesson, "第二讲 说孩子听得进去的话"));
    assertEquals(source("l312.wav"), shadowOf(players.get(players.size() - 1)).getDataSource());
    // the first lesson's record ends where it ended, and what is played of the second is recorded under its own id
    runStartedServices();
    await("the first lesson's record", () -> server.lookHistory("13800001204").matches("3:312=\\d+,3:311=[34]\\d{3}|3:311=[34]\\d{3},3:312=\\d+"));
    advance(1200);
    tapPlay(lesson, false);
    runStartedServices();
    await("the second lesson's record", () -> server.lookHistory("13800001204").matches("3:312=1\\d{3},3:311=[34]\\d{3}"));
  }

  /** The floating disc: it shows and turns while a lesson plays, opens that lesson on a tap, and dragged into the corner it ends the playback. */
  @Test
  public void floatingDiscAndDragToCancel() throws Exception {
    signIn("13800001203");
    serveAudio("news101.wav", 60000);
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    // a device without a vibrator, where dragging the disc into the corner must end it all the same
    shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).setHasVibrator(false);
    DragFloatActionButton disc = main.findViewById(R.id.view_touch);
    assertEquals(View.GONE, disc.getVisibility());
    ActivityController<FindBookDetailActivity> detail = openNews("101", "如何陪孩子度过开学季");
    tapPlay(detail.get(), true);
    advance(500);
    assertEquals(View.VISIBLE, disc.getVisibility());
    assertEquals(1, disc.playState);

    touch(disc, MotionEvent.ACTION_DOWN, disc.getX() + 5, disc.getY() + 5);
    touch(disc, MotionEvent.ACTION_UP, disc.getX() + 5, disc.getY() + 5);
    Intent reopen = shadowOf(main).getNextStartedActivity();
    assertEquals(FindBookDetailActivity.class.getName(), reopen.getComponent().getClassName());
    assertEquals("101", reopen.getStringExtra("id"));

    ViewGroup parent = (ViewGroup) disc.getParent();
    float x = parent.getWidth() - 4, y = main.findViewById(R.id.tab_layout).getTop() - 4;
    touch(disc, MotionEvent.ACTION_DOWN, disc.getX() + 5, disc.getY() + 5);
    touch(disc, MotionEvent.ACTION_MOVE, x - 40, y - 40);
    advance(100);
    assertEquals(View.VISIBLE, main.findViewById(R.id.cancel_play_view).getVisibility());
    touch(disc, MotionEvent.ACTION_MOVE, x, y);
    touch(disc, MotionEvent.ACTION_UP, x, y);
    assertEquals(View.GONE, disc.getVisibility());
    assertTrue(detail.get().isFinishing());
    detail.pause().stop().destroy();
    advance(100);
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
  }

  /**
   * A video lesson opens on its video player, plays, goes full screen (landscape) and back, follows the device
   * turning, and the next lesson of the course follows when each ends.
   */
  @Test
  public void watchVideoLesson() throws Exception {
    server.markPaid("13800000013", "course21");
    signIn("13800000013");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindLearnDetailActivity.class)
        .putExtra("pageType", 3).putExtra("id", "321");
    ActivityController<FindLearnDetailActivity> controller = Robolectric.buildActivity(FindLearnDetailActivity.class, intent).setup().visible();
    FindLearnDetailActivity lesson = controller.get();
    await("the lesson", () -> showsText(lesson, "第一讲 认识情绪"));
    LandLayoutVideo video = lesson.findViewById(R.id.playerVideo);
    assertEquals(View.VISIBLE, video.getVisibility());
    click(video.getStartButton());
    await("the video", () -> video.getGSYVideoManager().isPlaying());
    assertEquals(2000, video.getDuration());

    click(video.getFullscreenButton());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lesson.getRequestedOrientation());
    assertTrue(video.getFullWindowPlayer() != null);
    assertTrue(lesson.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lesson.getRequestedOrientation());
    assertEquals(null, video.getFullWindowPlayer());
    assertTrue(!lesson.isFinishing());

    // the device turned: the playing video takes the whole screen, and leaves it when turned back
    Configuration land = new Configuration(lesson.getResources().getConfiguration());
    land.orientation = Configuration.ORIENTATION_LANDSCAPE;
    controller.configurationChange(land);
    assertTrue(video.getFullWindowPlayer() != null);
    Configuration port = new Configuration(land);
    port.orientation = Configuration.ORIENTATION_PORTRAIT;
    controller.configurationChange(port);
    assertEquals(null, video.getFullWindowPlayer());

    advance(2100);
    await("the next lesson", () -> showsText(lesson, "第二讲 情绪急救三步法"));
    await("the next video", () -> video.getGSYVideoManager().isPlaying());
    advance(2100);
    await("the third lesson", () -> showsText(lesson, "第三讲 陪孩子平静下来"));
  }

  /**
   * A 21-day lesson opens for a user in the trial and plays; like and collect reach the server; out of the trial
   * the lesson asks to join first. Its audio address comes encrypted, as the backend sends it: it is that address,
   * decrypted with the stand-in's public key, that plays.
   */
  @Test
  public void studyTrainingCampLesson() throws Exception {
    signIn("13800000014");
    serveAudio("d501.wav", 3000);
    serveAudio("d502.wav", 3000);
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnInfoActivity.class)
        .putExtra("learnType", "1").putExtra("id", "501").putExtra("surplus21day", 3);
    LearnInfoActivity lesson = Robolectric.buildActivity(LearnInfoActivity.class, intent).setup().visible().get();
    await("the lesson", () -> showsText(lesson, "第1天 建立每日仪式") && showsText(lesson, "21天训练营"));
    await("the player", () -> showsText(lesson.findViewById(R.id.total_time), "00:03"));
    assertTrue(lesson.findViewById(R.id.rg_left).isEnabled());
    tapPlay(lesson, true);
    assertEquals(source("d501.wav"), shadowOf(players.get(players.size() - 1)).getDataSource());
    click(lesson.findViewById(R.id.rl_fabulous));
    await("the like", () -> "1".equals(((TextView) lesson.findViewById(R.id.tv_fabulous_count)).getText().toString()));
    click(lesson.findViewById(R.id.rl_collection));
    await("the collect", () -> "1".equals(((TextView) lesson.findViewById(R.id.tv_coll_num)).getText().toString()));
    assertEquals(null, lesson.findViewById(R.id.layout_guide_join));
    // at its end the next day plays, and the page follows it
    advance(3100);
    await("the next day", () -> showsText(lesson, "第2天 用提问代替命令"));

    Intent over = new Intent(intent).putExtra("surplus21day", 0);
    LearnInfoActivity later = Robolectric.buildActivity(LearnInfoActivity.class, over).setup().visible().get();
    await("the join guide", () -> later.findViewById(R.id.layout_guide_join) != null
        && later.findViewById(R.id.layout_guide_join).getVisibility() == View.VISIBLE);
  }

  /** The lesson's audio downloads from the stand-in, shows among the finished downloads and plays from the device. */
  @Test
  public void downloadLessonAndPlayOffline() throws Exception {
    signIn("13800000019");
    serveAudio("news101.wav", 3000);
    // the device has room for it
    ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 100000, 100000, 100000);
    FindBookDetailActivity detail = openNews("101", "如何陪孩子度过开学季").get();
    click(detail.findViewById(R.id.rl_audio_down));
    tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    // the downloads screen, opened while the download runs, moves it to the finished tab when it is done
    DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class).setup().visible().get();
    byte[] served;
    try (InputStream in = new URL(server.rootUrl() + "/files/news101.wav").openStream()) {
      served = readAll(in);
    }
    File local = new File(FileDownloadUtils.getDefaultSaveFilePath(server.rootUrl() + "/files/news101.wav") + ".mp3");
    await("the download", () -> local.length() == served.length);
    assertTrue(Arrays.equals(served, Files.readAllBytes(local.toPath())));
    View finished = ((DownTabFragment) downloads.getSupportFragmentManager().findFragmentByTag("find")).completedFragment.getView();
    await("the finished download", () -> showsText(finished, "如何陪孩子度过开学季"));
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloads, Uri.parse(local.getPath())), new ShadowMediaPlayer.MediaInfo(3000, 0));
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    tapText(finished, "如何陪孩子度过开学季");
    runStartedServices();
    assertEquals(DataSource.toDataSource(downloads, Uri.parse(local.getPath())), shadowOf(players.get(0)).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
  }

  /** What was played shows in the history, opens again from there, and the history can be cleared. */
  @Test
  public void viewAndClearPlayHistory() throws Exception {
    signIn("13800000024");
    serveAudio("news101.wav", 3000);
    ActivityController<FindBookDetailActivity> detail = openNews("101", "如何陪孩子度过开学季");
    tapPlay(detail.get(), true);
    advance(1000);
    tapPlay(detail.get(), false);
    runStartedServices();
    detail.pause().stop().destroy();

    PlayHistoryActivity history = Robolectric.buildActivity(PlayHistoryActivity.class).setup().visible().get();
    await("the history", () -> showsText(history, "如何陪孩子度过开学季"));
    tapText(history.getWindow().getDecorView(), "如何陪孩子度过开学季");
    Intent again = shadowOf(history).getNextStartedActivity();
    assertEquals(FindBookDetailActivity.class.getName(), again.getComponent().getClassName());
    assertEquals("101", again.getExtras().getString("id"));

    click(history.getRightTextView());
    await("the cleared history", () -> !showsText(history, "如何陪孩子度过开学季"));
    assertEquals("", server.lookHistory("13800000024"));
  }

  /** The start finds the newer version, downloads the stand-in's package and, once installing is allowed, installs it. */
  @Test
  public void checkForUpdateDownloadAndInstall() throws Exception {
    AppTestSupport.hostServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    waitFor("the update prompt", () -> main.getFragmentManager().findFragmentByTag("checkVersion") != null);
    Dialog prompt = ((DialogFragment) main.getFragmentManager().findFragmentByTag("checkVersion")).getDialog();
    assertTrue(showsText(prompt.getWindow().getDecorView(), "版本：2.0.0"));
    assertTrue(showsText(prompt.getWindow().getDecorView(), "新增你问我答"));
    click(prompt.findViewById(R.id.tv_update2));

    // the device's download manager fetches the package from the stand-in and announces it
    DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
    assertEquals(1, shadowOf(downloads).getRequestCount());
    long id = 0;
    while (shadowOf(downloads).getRequest(id) == null) {
      id++;
    }
    DownloadManager.Request request = shadowOf(downloads).getRequest(id);
    assertEquals(server.rootUrl() + "/files/app-2.0.0.apk", shadowOf(request).getUri().toString());
    byte[] served;
    try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
      served = readAll(in);
    }
    File apk = new File(shadowOf(request).getDestination().getPath());
    apk.getParentFile().mkdirs();
    Files.write(apk.toPath(), served);
    main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    waitFor("the unknown-sources prompt", () -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
    click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

    shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
    shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
    Intent install = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // the installer is handed the downloaded file through the app's file provider
    assertEquals("com.dorvefen.jiaoyu.provider", install.getData().getAuthority());
    assertEquals("/download/" + apk.getName(), install.getData().getPath());
    try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
      zip.getNextEntry();
      assertTrue(new String(readAll(zip), "UTF-8").contains("version 2.0.0"));
    }
  }
}
