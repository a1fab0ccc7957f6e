/*
 * Walks the Learn and Find tabs of MainActivity, the daily-share cards, article and lesson
 * details, the paid-course screens and search, all against StubServer on a 360dp by 640dp xhdpi
 * screen. Views are found by their shown text and tapped through their nearest clickable ancestor.
 * opens returns the Intent a tap started, and tests build that screen from it. Purchases go
 * through the pay page. server().markPaid then turns the order paid, and a freshly built screen
 * must drop its lock or buy bar. Sessions come from AppTestSupport.logIn, or from clearing SPUtils
 * for a guest.
 */
package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import com.blankj.utilcode.util.SPUtils;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.ui.activity.LoginActivity;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.find.DailyShareActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookCommentActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.find.PhotoActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeDetailListActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.Day21Activity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.LearnInfoActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.PreLearnActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.SearchActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.InviteFriendsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.GiftCardActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.QAActivity;
import com.dorvefen.jiaoyu.widget.HomeListLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Learn and Find tabs, daily shares, details with their gates, course lists, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTest {

  /**
   * Runs before every test. server() starts the server only once, while hostServices registers the
   * download binders again for each test's new application.
   */
  @Before
  public void backend() throws Exception {
    AppTestSupport.server();
    AppTestSupport.hostServices();
  }

  /** The first shown view under root whose text is exactly text, or null. */
  private static TextView textView(View root, String text) {
    // Unlike AppTestSupport.showsText, this matches the whole text exactly and returns the view,
    // searching depth-first and skipping subtrees that are not visible.
    if (root.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
      return (TextView) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView found = textView(((ViewGroup) root).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The clickable view that holds the text (the row a person taps). */
  private static View row(View root, String text) {
    View v = textView(root, text);
    assertTrue("no view shows " + text, v != null);
    // Climbs parents until one is clickable. If none is, the loop stops at the decor view, whose
    // parent is not a View.
    while (!v.isClickable() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    return v;
  }

  /** Taps the view and returns the screen it starts. */
  private static Intent opens(Activity from, View target) {
    // Drains intents started before the tap, by the screen's setup or an earlier tap, so the
    // intent returned is the screen this tap opened.
    while (shadowOf(from).getNextStartedActivity() != null) {
      // screens started before the tap
    }
    click(target);
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    return shadowOf(from).getNextStartedActivity();
  }

  private static void assertScreen(Class<?> expected, Intent intent) {
    assertEquals(expected.getName(), intent.getComponent().getClassName());
  }

  /** The text of the latest toast, also when it is drawn by a view of its own. */
  private static String toast() {
    android.widget.Toast t = ShadowToast.getLatestToast();
    if (t != null && t.getView() != null) {
      // A custom toast view is either the TextView itself or a layout holding
      // android.R.id.message. Without such a view the plain toast text is used, and String.valueOf
      // turns a missing toast into "null".
      TextView text = t.getView() instanceof TextView ? (TextView) t.getView() : t.getView().findViewById(android.R.id.message);
      if (text != null) {
        return text.getText().toString();
      }
    }
    return String.valueOf(ShadowToast.getTextOfLatestToast());
  }

  /** The page a ViewPager shows now (or is scrolling to). */
  private static View shownPage(ViewPager pager) {
    try {
      // ViewPager keeps each child's adapter position in a private LayoutParams field, read here
      // by reflection to find the child matching the current item. Other pages the pager keeps are
      // skipped.
      java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
      position.setAccessible(true);
      for (int i = 0; i < pager.getChildCount(); i++) {
        if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
          return pager.getChildAt(i);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    throw new AssertionError("no page shown");
  }

  /** Lets animations (page scrolls, dialogs) run to their end. */
  private static void settle() {
    // Advances the main looper's clock by one second, running scheduled animation frames and
    // delayed posts, unlike the real-time wait in waitFor.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static MainActivity main() {
    // visible() attaches the window so views are measured and laid out; finding rows by text and
    // tapping them both need that.
    return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
  }

  /** From the main screen: the Find tab, then its tab of that name ("推荐" is the first); returns the tabs' pager. */
  private static ViewPager findTab(MainActivity main, String tabName) {
    // "精选分类" shows that the main screen has loaded before "发现" is tapped, and "设计" appearing shows
    // that the Find tab's own tabs are loaded.
    waitFor("the learn tab", () -> showsText(main, "精选分类"));
    click(row(main.getWindow().getDecorView(), "发现"));
    waitFor("the find tabs", () -> showsText(main, "设计"));
    click(row(main.getWindow().getDecorView(), tabName));
    settle();
    return main.findViewById(R.id.viewpager);
  }

  @Test
  public void learnTabModulesAndBannersOpenTheirScreens() throws Exception {
    AppTestSupport.logIn("13800000001", "123456");
    MainActivity main = main();
    waitFor("the learn tab's modules", () -> showsText(main, "精选分类"));
    View tab = main.getWindow().getDecorView();

    assertScreen(BookTypeActivity.class, opens(main, row(tab, "精选分类")));
    assertScreen(GiftCardActivity.class, opens(main, row(tab, "礼品卡")));
    assertScreen(InviteFriendsActivity.class, opens(main, row(tab, "邀请好友")));
    Intent free = opens(main, row(tab, "体验专区"));
    assertScreen(BookTypeDetailListActivity.class, free);
    // The category id travels as a string under the key given by BookTypeDetailListActivity's
    // companion.
    assertEquals("12", free.getStringExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey()));
    assertScreen(QAActivity.class, opens(main, row(tab, "你问我答")));

    // the top banner: a lesson, then (next page) an H5 activity page
    ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    // The banner's first child is a ViewPager, and its shown page is what a person taps.
    Intent lesson = opens(main, shownPage(banner));
    assertScreen(FindLearnDetailActivity.class, lesson);
    assertEquals(3, lesson.getIntExtra("pageType", 0));
    assertEquals("311", lesson.getStringExtra("id"));
    // Jumping one page without a smooth scroll, then settling, makes the next banner item the
    // shown page.
    banner.setCurrentItem(banner.getCurrentItem() + 1, false);
    settle();
    assertScreen(X5WebActivity.class, opens(main, shownPage(banner)));

    // the featured pictures open their category, the recommendation card the 21-day course
    Intent pic = opens(main, main.findViewById(R.id.ivLeft));
    assertEquals("20", pic.getStringExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey()));
    assertScreen(Day21Activity.class, opens(main, main.findViewById(R.id.detail_recommend)));
    // a course group's lesson opens the lesson detail
    Intent item = opens(main, row(tab, "第一讲 沟通从倾听开始"));
    assertScreen(FindLearnDetailActivity.class, item);
    // A lesson row inside a course group opens the same detail screen, with its id as a string
    // extra.
    assertEquals("311", item.getStringExtra("id"));
  }

  @Test
  public void findTabListsOpenTheirDetails() throws Exception {
    MainActivity main = main();
    ViewPager pager = findTab(main, "推荐");
    waitFor("the recommend list", () -> showsText(shownPage(pager), "如何陪孩子度过开学季"));
    SmartRefreshLayout pullUp = shownPage(pager).findViewById(R.id.mSwipeRefreshView);
    // Triggers a load-more. After three seconds of looper time the refresh layout must be back at
    // RefreshState.None, which shows the load has ended.
    pullUp.autoLoadMore();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(RefreshState.None, pullUp.getState());
    View tab = main.getWindow().getDecorView();
    assertTrue(showsText(main, "资讯") && showsText(main, "每日分享") && showsText(main, "活动"));

    // The title's parent row also holds the picture, and tapping the picture opens the article.
    Intent detail = opens(main, ((View) textView(tab, "家庭阅读的五个好习惯").getParent()).findViewById(R.id.iv_pic));
    assertScreen(FindBookDetailActivity.class, detail);
    assertEquals(1, detail.getIntExtra("pageType", 0));
    assertEquals("102", detail.getStringExtra("id"));

    // a recommended row's group title turns to its server tab, which lists only that tab's news
    click(textView(shownPage(pager), "资讯"));
    settle();
    // Tapping the "资讯" group title moves the pager to index 1. The design article being absent
    // there shows that the tab's list is filtered.
    waitFor("the news tab's list", () -> pager.getCurrentItem() == 1 && showsText(shownPage(pager), "家庭阅读的五个好习惯"));
    assertTrue(!showsText(shownPage(pager), "儿童房的色彩设计"));
    click(row(tab, "设计"));
    settle();
    // The "设计" tab is pager index 4.
    waitFor("the design tab's list", () -> pager.getCurrentItem() == 4 && showsText(shownPage(pager), "儿童房的色彩设计"));
    Intent design = opens(main, shownPage(pager).findViewById(R.id.iv_pic));
    assertEquals("103", design.getStringExtra("id"));
    // An article opened from the design tab carries CAN_ONE_KEY set to true.
    assertTrue(design.getBooleanExtra(FindBookDetailActivity.CAN_ONE_KEY, false));
  }

  @Test
  public void dailyShareCardsSwipeLikeCollectCommentAndShare() throws Exception {
    AppTestSupport.logIn("13800000001", "123456");
    MainActivity main = main();
    RecyclerView cards = shownPage(findTab(main, "每日分享")).findViewById(R.id.rcvDailyShare);
    // Three cards must be loaded and at least one laid out before child 0 can be tapped. The tap
    // opens a popup, and the popup's own list is what opens DailyShareActivity.
    waitFor("the share cards", () -> cards.getAdapter().getItemCount() == 3 && cards.getChildCount() > 0);
    click(cards.getChildAt(0));
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    RecyclerView popCards = popup.getContentView().findViewById(R.id.rcvDailySharePop);
    // settle lets the popup's list lay out before its first child is tapped.
    settle();
    Intent open = opens(main, popCards.getChildAt(0));
    assertScreen(DailyShareActivity.class, open);

    DailyShareActivity share = Robolectric.buildActivity(DailyShareActivity.class, open).setup().visible().get();
    RecyclerView pages = share.findViewById(R.id.rcv_daily_share);
    settle();
    LinearLayoutManager lm = (LinearLayoutManager) pages.getLayoutManager();
    // With three cards the newest is at position 2, the last one. The back-to-today button stays
    // hidden while that card is shown.
    assertEquals("the newest card opens", 2, lm.findFirstCompletelyVisibleItemPosition());
    assertEquals("the calendar is on today", View.GONE, share.findViewById(R.id.iv_calendar_back).getVisibility());
    // a swipe to the right shows the day before and moves the calendar to it
    swipe(pages, 0.2f, 0.9f);
    // For a list 720 pixels wide, the swipe drags from x 144 to x 648, a rightward move that
    // brings position 1, the day before.
    waitFor("the day before", () -> lm.findFirstCompletelyVisibleItemPosition() == 1);
    assertEquals("the calendar left today", View.VISIBLE, share.findViewById(R.id.iv_calendar_back).getVisibility());
    View card = lm.findViewByPosition(1);

    // Expected counts are read before tapping, because like and collect must each raise their
    // number by exactly one.
    String likes = String.valueOf(count(card, R.id.tv_point_num) + 1);
    String collects = String.valueOf(count(card, R.id.tv_collect_num) + 1);
    click(card.findViewById(R.id.layout_point));
    waitFor("the like", () -> likes.equals(((TextView) card.findViewById(R.id.tv_point_num)).getText().toString()));
    click(card.findViewById(R.id.layout_collect));
    waitFor("the collect", () -> collects.equals(((TextView) card.findViewById(R.id.tv_collect_num)).getText().toString()));
    Intent comments = opens(share, card.findViewById(R.id.layout_comment));
    assertScreen(FindBookCommentActivity.class, comments);
    assertEquals("112", comments.getStringExtra("id"));

    // the share picture goes to the platform tapped
    click(share.findViewById(R.id.iv_share));
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    // The WeChat entry in the share dialog must end in the "分享成功" toast. toast() reads it even
    // when the toast draws its own view.
    click(dialog.findViewById(R.id.rl_wxchat));
    waitFor("the share", () -> "分享成功".equals(toast()));
    // Platform keeps its listener in a private field. Reading it by reflection checks that the
    // platform reports back to the share screen's own listener.
    java.lang.reflect.Field listener = Platform.class.getDeclaredField("listener");
    listener.setAccessible(true);
    assertTrue(listener.get(ShareSDK.getPlatform(Wechat.NAME)) == share.getShareResultListener());

    // the calendar opens on the shown day; the card's like and collect are kept by the backend
    click(share.findViewById(R.id.iv_calendar));
    settle();
    assertEquals(View.VISIBLE, share.findViewById(R.id.layout_calender).getVisibility());
    // A second DailyShareActivity built without extras reloads the cards from the server. Matching
    // counts at position 1 therefore show that like and collect were stored, not just drawn.
    DailyShareActivity again = Robolectric.buildActivity(DailyShareActivity.class).setup().visible().get();
    RecyclerView pages2 = again.findViewById(R.id.rcv_daily_share);
    waitFor("the cards", () -> pages2.getAdapter().getItemCount() == 3);
    pages2.scrollToPosition(1);
    settle();
    View card2 = pages2.getLayoutManager().findViewByPosition(1);
    assertEquals(likes, ((TextView) card2.findViewById(R.id.tv_point_num)).getText().toString());
    assertEquals(collects, ((TextView) card2.findViewById(R.id.tv_collect_num)).getText().toString());
  }

  private static int count(View row, int id) {
    // Throws NumberFormatException if the count shows anything other than digits.
    return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString());
  }

  /** A finger drag across the view, from fromX to toX (fractions of its width), as a person swipes. */
  private static void swipe(View view, float fromX, float toX) {
    // Events are spaced 10 ms apart: down at t, ten moves in tenths of the distance reaching x1 at
    // t+100, and up at t+110.
    int y = view.getHeight() / 2;
    long t = android.os.SystemClock.uptimeMillis();
    float x0 = view.getWidth() * fromX;
    float x1 = view.getWidth() * toX;
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
    for (int i = 1; i <= 10; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y, 0));
    // settle lets the scroll that follows the drag finish before any positions are read.
    settle();
  }

  @Test
  public void articleTextMediaSaveImagesCopyTextAndPhotos() throws Exception {
    MainActivity main = main();
    ViewPager tabs = findTab(main, "设计");
    waitFor("the design tab's list", () -> showsText(shownPage(tabs), "儿童房的色彩设计"));
    Intent open = opens(main, shownPage(tabs).findViewById(R.id.iv_pic));
    FindBookDetailActivity detail = Robolectric.buildActivity(FindBookDetailActivity.class, open).setup().visible().get();
    waitFor("the article", () -> showsText(detail, "柔和的颜色更助眠"));
    // This article has a video, so the video player shows and the audio view stays gone. The audio
    // article checked below reverses both.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.playerVideo).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.audioView).getVisibility());
    // webView is a private field, so it is taken by reflection to read the HTML that the shadow
    // recorded from loadDataWithBaseURL.
    java.lang.reflect.Field webField = FindBookDetailActivity.class.getDeclaredField("webView");
    webField.setAccessible(true);
    WebView web = (WebView) webField.get(detail);
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("浅色墙面搭配少量亮色点缀。"));

    click(detail.findViewById(R.id.iv_save_txt));
    ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
    // Copying the text must put the article's paragraphs on the clipboard.
    String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
    assertTrue(copied, copied.contains("浅色墙面搭配少量亮色点缀。") && copied.contains("窗帘选遮光的。"));

    // the pictures are saved once; a second tap finds them saved
    click(detail.findViewById(R.id.iv_save_pic_all));
    waitFor("the pictures saved", () -> "保存成功".equals(toast()));
    // At least two image files must land in AppPathHelper's image folder, and the second tap must
    // find them and not save again.
    assertTrue(new File(AppPathHelper.getImageDir()).list().length >= 2);
    click(detail.findViewById(R.id.iv_save_pic_all));
    waitFor("the second save", () -> "您已经保存过啦".equals(toast()));

    // a tapped picture opens the photo viewer on it, with all the article's pictures
    String second = AppTestSupport.server().rootUrl() + "/files/qnres_103b.png";
    // Passing the second picture's address to the page's WebViewClient, as a tap inside the page
    // would, opens PhotoActivity. "2/2", with or without spaces, shows it starts on the second of
    // two pictures.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, second);
    Intent photos = shadowOf(detail).getNextStartedActivity();
    assertScreen(PhotoActivity.class, photos);
    PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, photos).setup().visible().get();
    assertTrue(showsText(viewer, "2/2") || showsText(viewer, "2 / 2"));

    // an audio article shows the audio player instead
    click(row(main.getWindow().getDecorView(), "推荐"));
    settle();
    // Going back to "推荐" reuses the same pager, whose shown page is now the recommend list.
    View recommend = shownPage(tabs);
    Intent audio = opens(main, ((View) textView(recommend, "如何陪孩子度过开学季").getParent()).findViewById(R.id.iv_pic));
    FindBookDetailActivity listen = Robolectric.buildActivity(FindBookDetailActivity.class, audio).setup().visible().get();
    waitFor("the audio article", () -> showsText(listen, "开学前后的三件小事"));
    assertEquals(View.VISIBLE, listen.findViewById(R.id.audioView).getVisibility());
    assertEquals(View.GONE, listen.findViewById(R.id.playerVideo).getVisibility());
  }

  /** What the pay page's web view loads: the test fetches the address it was given, as the browser would. */
  private static String payPage(Intent pay) throws Exception {
    // The X5 view wraps a platform WebView from getView, whose shadow records the last loaded
    // address. The page is then fetched from the server over HTTP and decoded as UTF-8.
    X5WebActivity web = Robolectric.buildActivity(X5WebActivity.class, pay).setup().get();
    WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getView();
    try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The join-VIP guide over a lesson the user may not study yet, or null. */
  private static View vipGuide(Activity detail) {
    View guide = detail.findViewById(R.id.layout_guide_join);
    // isShown is true only when the guide and all its ancestors are visible.
    return guide != null && guide.isShown() ? guide : null;
  }

  private static FindLearnDetailActivity lesson(Intent open, String subTitle) {
    // Waiting for the subtitle ensures the lesson has loaded before its gate is checked.
    FindLearnDetailActivity detail = Robolectric.buildActivity(FindLearnDetailActivity.class, open).setup().visible().get();
    waitFor("the lesson", () -> showsText(detail, subTitle));
    return detail;
  }

  @Test
  public void lessonGateOpensOnlyAfterThePurchaseIsPaid() throws Exception {
    AppTestSupport.logIn("13800000011", "123456");
    MainActivity main = main();
    waitFor("the course groups", () -> showsText(main, "第二讲 说孩子听得进去的话"));
    Intent open = opens(main, row(main.getWindow().getDecorView(), "第二讲 说孩子听得进去的话"));
    assertScreen(FindLearnDetailActivity.class, open);
    assertEquals(3, open.getIntExtra("pageType", 0));

    FindLearnDetailActivity detail = lesson(open, "高效沟通课");
    // A signed-in account without the course sees the join guide, and tapping play opens the join
    // dialog with its price and course name.
    assertTrue("a paid lesson shows the join guide", vipGuide(detail) != null);
    click(detail.findViewById(R.id.iv_play));
    android.app.Dialog join = ShadowDialog.getLatestDialog();
    assertTrue(join.isShowing() && showsText(join.getWindow().getDecorView(), "49元")
        && showsText(join.getWindow().getDecorView(), "购买高效沟通课"));
    Intent pay = opens(detail, join.findViewById(R.id.layout_join_book_type));
    assertScreen(X5WebActivity.class, pay);
    // Opening the pay page creates exactly one unpaid order for this account on the server.
    assertTrue(payPage(pay).contains("待支付"));
    List<String> unpaid = AppTestSupport.server().unpaidOrders("13800000011");
    assertEquals(1, unpaid.size());

    // unpaid, the lesson stays locked; paid, it opens
    assertTrue(vipGuide(lesson(open, "高效沟通课")) != null);
    // A freshly built detail screen still shows the guide while the order is unpaid. After
    // markPaid, a new screen shows none.
    AppTestSupport.server().markPaid(unpaid.get(0));
    FindLearnDetailActivity paid = lesson(open, "高效沟通课");
    assertTrue(vipGuide(paid) == null);
    // After the reset, any dialog found can only come from this play tap, and it must not be
    // showing.
    ShadowDialog.reset();
    click(paid.findViewById(R.id.iv_play));
    assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
  }

  private static BookTypeDetailListActivity category(Intent open) {
    BookTypeDetailListActivity list = Robolectric.buildActivity(BookTypeDetailListActivity.class, open).setup().visible().get();
    // The "共3期" total shows that the category's lessons have loaded.
    waitFor("the category's lessons", () -> showsText(list, "共3期"));
    return list;
  }

  @Test
  public void featuredCategoriesLessonListAndBuyingTheCourse() throws Exception {
    AppTestSupport.logIn("13800000015", "123456");
    MainActivity main = main();
    waitFor("the learn tab's modules", () -> showsText(main, "精选分类"));
    Intent featured = opens(main, row(main.getWindow().getDecorView(), "精选分类"));
    BookTypeActivity types = Robolectric.buildActivity(BookTypeActivity.class, featured).setup().visible().get();
    waitFor("the featured categories", () -> showsText(types, "高效沟通课") && showsText(types, "情绪管理课"));
    Intent open = opens(types, row(types.getWindow().getDecorView(), "情绪管理课"));
    assertScreen(BookTypeDetailListActivity.class, open);
    assertEquals("21", open.getStringExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey()));

    BookTypeDetailListActivity list = category(open);
    RecyclerView lessons = list.findViewById(R.id.mRvData);
    assertTrue(showsText(list, "¥69购买课程"));
    // After the order button is tapped, the list shows "倒序".
    click(list.findViewById(R.id.mTvOrder));
    assertTrue(showsText(list, "倒序"));
    Intent lesson = opens(list, row(lessons, "第一讲 认识情绪"));
    assertScreen(FindLearnDetailActivity.class, lesson);
    assertEquals("321", lesson.getStringExtra("id"));

    Intent pay = opens(list, list.findViewById(R.id.mTvBuyCourse));
    assertTrue(payPage(pay).contains("待支付"));
    List<String> unpaid = AppTestSupport.server().unpaidOrders("13800000015");
    assertEquals(1, unpaid.size());
    // category(open) builds a fresh screen each time, so the buy bar follows the server's order
    // state: visible while unpaid, gone once paid.
    assertEquals(View.VISIBLE, category(open).findViewById(R.id.mLayoutBuyCourse).getVisibility());
    AppTestSupport.server().markPaid(unpaid.get(0));
    assertEquals(View.GONE, category(open).findViewById(R.id.mLayoutBuyCourse).getVisibility());
  }

  private static Day21Activity day21(Intent open) {
    Day21Activity days = Robolectric.buildActivity(Day21Activity.class, open).setup().visible().get();
    waitFor("the 21-day lessons", () -> showsText(days, "共3期"));
    return days;
  }

  @Test
  public void day21ListTrialCountdownAndBuying() throws Exception {
    AppTestSupport.logIn("13800000016", "123456");
    MainActivity main = main();
    waitFor("the recommendation card", () -> showsText(main, "21天亲子训练营"));
    Intent open = opens(main, main.findViewById(R.id.detail_recommend));
    assertScreen(Day21Activity.class, open);
    Day21Activity days = day21(open);
    // A new account sees the trial countdown with three days left.
    assertTrue(showsText(days, "您的试听时间仅剩3天"));
    click(days.findViewById(R.id.mTvOrder));
    // Once the order is reversed, the last day, 第3天, shows in child 1 of the list.
    waitFor("the last day first", () -> showsText(((RecyclerView) days.findViewById(R.id.mRvData)).getChildAt(1), "第3天"));
    Intent lesson = opens(days, row(days.findViewById(R.id.mRvData), "第2天 用提问代替命令"));
    assertScreen(LearnInfoActivity.class, lesson);
    assertEquals("1", lesson.getStringExtra("learnType"));
    assertEquals("502", lesson.getStringExtra("id"));
    // The lesson receives the remaining trial days, 3, as an int extra, and learnType "1" as a
    // string.
    assertEquals(3, lesson.getIntExtra("surplus21day", 0));

    assertTrue(showsText(days, "¥199购买课程"));
    Intent pay = opens(days, days.findViewById(R.id.mTvBuyCourse));
    assertTrue(payPage(pay).contains("21天亲子训练营 × 1</p><p>金额：¥199<"));
    List<String> unpaid = AppTestSupport.server().unpaidOrders("13800000016");
    assertEquals(1, unpaid.size());
    // Coming back from the pay page with RESULT_CANCELED while the order is unpaid leaves the buy
    // bar and the trial notice in place.
    shadowOf(days).receiveResult(pay, Activity.RESULT_CANCELED, null); // back from the page unpaid
    assertEquals(View.VISIBLE, day21(open).findViewById(R.id.mLayoutBuyCourse).getVisibility());
    assertTrue(showsText(days, "您的试听时间仅剩3天"));
    AppTestSupport.server().markPaid(unpaid.get(0));
    // The same cancelled result after markPaid makes the open screen hide its buy bar, so the
    // screen rechecks the purchase on return whatever the result code.
    shadowOf(days).receiveResult(pay, Activity.RESULT_CANCELED, null);
    waitFor("the bought 21-day course", () -> days.findViewById(R.id.mLayoutBuyCourse).getVisibility() == View.GONE);
    assertEquals(View.GONE, day21(open).findViewById(R.id.mLayoutBuyCourse).getVisibility());

    // an account older than the trial sees it ended
    AppTestSupport.logIn("13800000116", "123456");
    // logIn has switched to an account the server treats as past its trial, and a freshly built
    // screen then shows the trial as ended.
    assertTrue(showsText(day21(open), "您的试听已结束"));
  }

  private static PreLearnActivity elite(Intent open) {
    PreLearnActivity pre = Robolectric.buildActivity(PreLearnActivity.class, open).setup().visible().get();
    waitFor("the elite lessons", () -> showsText(pre, "共2期"));
    return pre;
  }

  @Test
  public void eliteTabsAccessCheckAndBuying() throws Exception {
    AppTestSupport.logIn("13800000017", "123456");
    MainActivity main = main();
    RecyclerView knowledge = ((HomeListLayout) main.findViewById(R.id.layout_knowledge)).getRcv();
    // Waiting for a child ensures the list is laid out. Its first row opens PreLearnActivity.
    waitFor("the recommended courses", () -> knowledge.getChildCount() > 0);
    Intent open = opens(main, knowledge.getChildAt(0));
    assertScreen(PreLearnActivity.class, open);

    PreLearnActivity pre = elite(open);
    ViewPager tabs = pre.findViewById(R.id.mViewPager);
    // Each tab lists only its own lessons: the first tab shows the first lesson but not the second
    // tab's.
    assertTrue(showsText(shownPage(tabs), "基础课 家庭规则怎么定") && !showsText(shownPage(tabs), "应用课 写作业拖拉怎么办"));
    click(row(pre.getWindow().getDecorView(), "应用课程"));
    settle();
    waitFor("the second tab's lessons", () -> tabs.getCurrentItem() == 1 && showsText(shownPage(tabs), "应用课 写作业拖拉怎么办"));
    click(shownPage(tabs).findViewById(R.id.mTvOrder));
    assertEquals("倒序", ((TextView) shownPage(tabs).findViewById(R.id.mTvOrder)).getText().toString());

    // without access a lesson does not open
    click(row(shownPage(tabs), "应用课 写作业拖拉怎么办"));
    // Without access, the tap shows a popup and starts no activity.
    PopupWindow cannot = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(cannot != null && cannot.isShowing());
    assertTrue(shadowOf(pre).getNextStartedActivity() == null);

    Intent pay = opens(pre, pre.findViewById(R.id.mTvBuyCourse));
    assertTrue(payPage(pay).contains("精品课"));
    List<String> unpaid = AppTestSupport.server().unpaidOrders("13800000017");
    assertEquals(1, unpaid.size());
    assertEquals(View.VISIBLE, elite(open).findViewById(R.id.mLayoutBuyCourse).getVisibility());
    AppTestSupport.server().markPaid(unpaid.get(0));
    PreLearnActivity bought = elite(open);
    assertEquals(View.GONE, bought.findViewById(R.id.mLayoutBuyCourse).getVisibility());
    // After payment the same lesson opens LearnInfoActivity with learnType "2", where the 21-day
    // course used "1".
    Intent lesson = opens(bought, row(shownPage(bought.findViewById(R.id.mViewPager)), "基础课 家庭规则怎么定"));
    assertScreen(LearnInfoActivity.class, lesson);
    assertEquals("2", lesson.getStringExtra("learnType"));
    assertEquals("511", lesson.getStringExtra("id"));
  }

  private static SearchActivity search(Intent open, String keyword) {
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().visible().get();
    ((TextView) search.findViewById(R.id.et_keyword)).setText(keyword);
    // tv_search runs the search for the typed keyword and adds it to the history checked at the
    // end.
    click(search.findViewById(R.id.tv_search));
    return search;
  }

  @Test
  public void searchNewsAndCoursesWithHistory() throws Exception {
    MainActivity main = main();
    waitFor("the learn tab", () -> showsText(main, "精选分类"));
    Intent courses = opens(main, main.findViewById(R.id.et_keyword));
    assertScreen(SearchActivity.class, courses);
    SearchActivity found = search(courses, "情绪");
    waitFor("the lessons found", () -> showsText(found, "第一讲 认识情绪"));
    View bar = found.findViewById(R.id.panel_top), back = found.findViewById(R.id.iv_back); // the top bar is whole below the status bar
    // The back button's top, measured from the bar through its parent, must be at or below the
    // bar's top padding, and its height must not be squeezed below its layout height.
    assertTrue(back.getHeight() == back.getLayoutParams().height && ((View) back.getParent()).getTop() + back.getTop() >= bar.getPaddingTop());
    // The course search lists only matches: the other course's lesson is absent.
    assertTrue(!showsText(found, "第一讲 沟通从倾听开始"));
    Intent lesson = opens(found, row(found.findViewById(R.id.mRecyclerView), "第一讲 认识情绪"));
    assertScreen(FindLearnDetailActivity.class, lesson);
    assertEquals(3, lesson.getIntExtra("pageType", 0));
    assertEquals("321", lesson.getStringExtra("id"));

    click(row(main.getWindow().getDecorView(), "发现"));
    waitFor("the find tab", () -> showsText(main, "每日分享"));
    // The Find tab's search field is reached through the pager's parent, since the Learn tab has
    // an et_keyword of its own.
    Intent news = opens(main, ((View) main.findViewById(R.id.viewpager).getParent()).findViewById(R.id.et_keyword));
    // The Find tab's search opens with pageType 1 and returns articles instead of lessons.
    assertEquals(1, news.getIntExtra("pageType", 0));
    SearchActivity read = search(news, "开学");
    waitFor("the news found", () -> showsText(read, "如何陪孩子度过开学季"));
    Intent article = opens(read, row(read.findViewById(R.id.mRecyclerView), "如何陪孩子度过开学季"));
    assertScreen(FindBookDetailActivity.class, article);
    assertEquals("101", article.getStringExtra("id"));

    // the next search screen lists both searches, newest first; a tapped one searches again
    SearchActivity again = Robolectric.buildActivity(SearchActivity.class, news).setup().visible().get();
    RecyclerView history = again.findViewById(R.id.rvHotView);
    assertTrue(showsText(history, "开学") && showsText(history, "情绪"));
    // A new search screen built from the same intent reads the stored history. The latest keyword,
    // 开学, is at position 0, and tapping it searches again.
    assertEquals("开学", ((TextView) history.getLayoutManager().findViewByPosition(0)).getText().toString());
    click(row(history, "开学"));
    waitFor("the news found again", () -> showsText(again.findViewById(R.id.mRecyclerView), "如何陪孩子度过开学季"));
  }

  private static Intent screen(Class<?> cls) {
    return new Intent(RuntimeEnvironment.getApplication(), cls);
  }

  @Test
  public void aVipSeesNoLockAndNoBuyBarOnAnyCourse() throws Exception {
    AppTestSupport.logIn("13800000120", "123456");
    // A VIP account opens paid lesson 312 with no guide and no dialog on play. The other course
    // screens show no buy bar and no trial notice.
    FindLearnDetailActivity paidLesson = lesson(screen(FindLearnDetailActivity.class).putExtra("pageType", 3).putExtra("id", "312"), "高效沟通课");
    assertTrue(vipGuide(paidLesson) == null);
    ShadowDialog.reset();
    click(paidLesson.findViewById(R.id.iv_play));
    assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

    Day21Activity days = day21(screen(Day21Activity.class));
    assertEquals(View.GONE, days.findViewById(R.id.mLayoutBuyCourse).getVisibility());
    assertTrue(!showsText(days, "您的试听"));
    assertEquals(View.GONE, elite(screen(PreLearnActivity.class)).findViewById(R.id.mLayoutBuyCourse).getVisibility());
    Intent category = screen(BookTypeDetailListActivity.class).putExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey(), "21");
    assertEquals(View.GONE, category(category).findViewById(R.id.mLayoutBuyCourse).getVisibility());
    // None of these screens may create an order for a VIP.
    assertTrue(AppTestSupport.server().unpaidOrders("13800000120").isEmpty());
  }

  @Test
  public void aGuestBrowsesFreeCoursesButIsAskedToLogInForTheRest() throws Exception {
    SPUtils.getInstance().clear(); // a fresh install: no session kept from an earlier test
    MainActivity main = main();
    waitFor("the learn tab", () -> showsText(main, "高效沟通课"));
    Intent free = opens(main, row(main.getWindow().getDecorView(), "体验专区"));
    assertScreen(BookTypeDetailListActivity.class, free);
    assertEquals("12", free.getStringExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey()));

    ViewGroup groups = main.findViewById(R.id.layout_container);
    HomeListLayout paidGroup = null;
    // Scans the home groups for the one showing "高效沟通课". If several match, the last one wins; if
    // none does, paidGroup stays null and the next line throws.
    for (int i = 0; i < groups.getChildCount(); i++) {
      if (showsText(groups.getChildAt(i), "高效沟通课")) {
        paidGroup = (HomeListLayout) groups.getChildAt(i);
      }
    }
    // For a guest, the group's more link opens LoginActivity with a toast asking to log in, while
    // the free section above opened normally.
    assertScreen(LoginActivity.class, opens(main, paidGroup.getTvMore()));
    assertEquals("请先登录", toast());

    // a free trial lesson shows, but playing it asks for a login first
    FindLearnDetailActivity trial = lesson(opens(main, row(main.getWindow().getDecorView(), "第一讲 沟通从倾听开始")), "高效沟通课");
    click(trial.findViewById(R.id.iv_play));
    android.app.Dialog login = ShadowDialog.getLatestDialog();
    // A guest can open a free trial lesson, but play shows the not-logged-in dialog, whose confirm
    // button leads to LoginActivity.
    assertTrue(login.isShowing() && showsText(login.getWindow().getDecorView(), "您还未登录"));
    assertScreen(LoginActivity.class, opens(trial, row(login.getWindow().getDecorView(), "确定")));
  }
}
