package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeDetailListActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.Day21Activity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.InviteFriendsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.GiftCardActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.QAActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J07–J20 (browse group): the Learn and Find tabs, daily shares, details with their gates, course lists, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTest {

  @Before
  public void backend() throws Exception {
    AppTestSupport.server();
    AppTestSupport.hostServices();
  }

  /** The first shown view under root whose text is exactly text, or null. */
  private static TextView textView(View root, String text) {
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
    while (!v.isClickable() && v.getParent() instanceof View) {
      v = (View) v.getParent();
    }
    return v;
  }

  /** Taps the view and returns the screen it starts. */
  private static Intent opens(Activity from, View target) {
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

  /** The page a ViewPager shows now (or is scrolling to). */
  private static View shownPage(ViewPager pager) {
    try {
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
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static MainActivity main() {
    return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
  }

  @Test
  public void j07LearnTabModulesAndBannersOpenTheirScreens() throws Exception {
    AppTestSupport.logIn("13800000001", "123456");
    MainActivity main = main();
    waitFor("the learn tab's modules", () -> showsText(main, "精选分类"));
    View tab = main.getWindow().getDecorView();

    assertScreen(BookTypeActivity.class, opens(main, row(tab, "精选分类")));
    assertScreen(GiftCardActivity.class, opens(main, row(tab, "礼品卡")));
    assertScreen(InviteFriendsActivity.class, opens(main, row(tab, "邀请好友")));
    Intent free = opens(main, row(tab, "体验专区"));
    assertScreen(BookTypeDetailListActivity.class, free);
    assertEquals("12", free.getStringExtra(BookTypeDetailListActivity.Companion.getTYPE_ID()));
    assertScreen(QAActivity.class, opens(main, row(tab, "你问我答")));

    // the top banner: a lesson, then (next page) an H5 activity page
    ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    Intent lesson = opens(main, shownPage(banner));
    assertScreen(FindLearnDetailActivity.class, lesson);
    assertEquals(3, lesson.getIntExtra("pageType", 0));
    assertEquals("311", lesson.getStringExtra("id"));
    banner.setCurrentItem(banner.getCurrentItem() + 1, false);
    settle();
    assertScreen(X5WebActivity.class, opens(main, shownPage(banner)));

    // the featured pictures open their category, the recommendation card the 21-day course
    Intent pic = opens(main, main.findViewById(R.id.ivLeft));
    assertEquals("20", pic.getStringExtra(BookTypeDetailListActivity.Companion.getTYPE_ID()));
    assertScreen(Day21Activity.class, opens(main, main.findViewById(R.id.detail_recommend)));
    // a course group's lesson opens the lesson detail
    Intent item = opens(main, row(tab, "第一讲 沟通从倾听开始"));
    assertScreen(FindLearnDetailActivity.class, item);
    assertEquals("311", item.getStringExtra("id"));
  }

  @Test
  public void j08FindTabListsOpenTheirDetails() throws Exception {
    MainActivity main = main();
    waitFor("the learn tab", () -> showsText(main, "精选分类"));
    click(row(main.getWindow().getDecorView(), "发现"));
    waitFor("the recommend list", () -> showsText(main, "如何陪孩子度过开学季"));
    View tab = main.getWindow().getDecorView();
    assertTrue(showsText(main, "资讯") && showsText(main, "每日分享") && showsText(main, "设计"));

    ViewPager pager = main.findViewById(R.id.viewpager);
    Intent detail = opens(main, ((View) textView(tab, "家庭阅读的五个好习惯").getParent()).findViewById(R.id.iv_pic));
    assertScreen(FindBookDetailActivity.class, detail);
    assertEquals(1, detail.getIntExtra("pageType", 0));
    assertEquals("102", detail.getStringExtra("id"));

    // a recommended row's group title turns to its server tab, which lists only that tab's news
    click(textView(shownPage(pager), "资讯"));
    settle();
    waitFor("the news tab's list", () -> pager.getCurrentItem() == 1 && showsText(shownPage(pager), "家庭阅读的五个好习惯"));
    assertTrue(!showsText(shownPage(pager), "儿童房的色彩设计"));
    click(row(tab, "设计"));
    settle();
    waitFor("the design tab's list", () -> pager.getCurrentItem() == 4 && showsText(shownPage(pager), "儿童房的色彩设计"));
    Intent design = opens(main, shownPage(pager).findViewById(R.id.iv_pic));
    assertEquals("103", design.getStringExtra("id"));
    assertTrue(design.getBooleanExtra(FindBookDetailActivity.CAN_ONE_KEY, false));
  }
}
