/*
 * Drives the shop, gift card, exchange code, invitation, customer service, offline course and
 * banner screens under Robolectric against one shared StubServer. Tests log in as seeded users and
 * check what the screens show, which toasts and dialogs appear, and which activity each tap
 * starts. Robolectric never launches a started activity by itself, so each test opens a screen
 * with open, takes the intent it started with next, and opens that intent's target in turn. The
 * tap and shownText helpers find views by their visible text, page reads what a web screen loaded,
 * and bannerPages finds the home banner's pager.
 */
package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.logIn;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.ContactCSActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.FriendBookListActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.InviteFriendsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.MineFriendsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.OnlineServiceActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.UnLineLearnActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import backend.StubServer;
import com.blankj.utilcode.util.SPUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvefen.jiaoyu.dialog.ShareGiftCardDialog;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.CardDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.ExchangeActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.ExchangeRecordActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.GiftCardActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.MyCardDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.MyGiftCardActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.ReceiveRecordActivity;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gift cards, exchange codes, invitations, customer service, offline courses and H5 pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {

  /** Seeded users (stubs/backend/seed.json): ME invited 13800000002; the others are only this class's. */
  private static final String ME = "13800000001";
  /**
   * GIVER, TAKER and ASKER are used only by this class, so the cards, codes and feedback these
   * tests leave on the server reach no other class's expectations.
   */
  private static final String GIVER = "13800000039";
  private static final String TAKER = "13800000038";
  private static final String ASKER = "13800000042";
  /**
   * One server serves the whole class, so anything a test changes on it stays there for the later
   * tests of this class.
   */
  private static StubServer server;

  @BeforeClass
  public static void backend() throws Exception {
    server = AppTestSupport.server();
  }

  /** The app keeps its settings through utilcode's SPUtils, which holds on to the first test's storage: empty it. */
  @Before
  public void freshSettings() {
    SPUtils.getInstance().clear();
  }

  /**
   * setup runs create, start and resume, and visible attaches the window, so isShown is true for
   * the checks in shownText and bannerPages; a null intent leaves Robolectric to supply its own
   * launch intent.
   */
  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().visible().get();
  }

  private static Intent next(Activity from, Class<?> screen) {
    // Waits because a tap may start its screen only after background work; peek leaves the intent
    // queued, and getNextStartedActivity then removes it, so a later call to next sees the
    // following start.
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    // Fails at once if the tap led to a different screen, and returns the intent so its extras
    // reach the activity opened from it.
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** Taps the nearest view that listens for taps around the shown text, as a finger on that text does. */
  private static void tap(View root, String text) {
    // The one-slot array lets the waitFor lambda, which may only capture effectively final locals,
    // hand back the view it found.
    View[] found = new View[1];
    waitFor("\"" + text + "\" on screen", () -> (found[0] = shownText(root, text)) != null);
    View target = found[0];
    // Text usually sits inside a row or container that owns the listener, so the loop climbs to
    // the first ancestor that has one; it stops at the root, whose parent is not a View, and
    // clicks the root in that case.
    while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
      target = (View) target.getParent();
    }
    click(target);
  }

  private static View shownText(View view, String text) {
    // Hidden subtrees are skipped whole, so text on a gone tab or a hidden layout never matches.
    if (!view.isShown()) {
      return null;
    }
    // Matches on contains, so part of a label is enough; the search is depth first, so the first
    // match in child order wins.
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View hit = shownText(((android.view.ViewGroup) view).getChildAt(i), text);
        if (hit != null) {
          return hit;
        }
      }
    }
    return null;
  }

  /** The last toast shows the text (a plain toast, or one with its own view as utilcode's are). */
  private static boolean toastSays(String text) {
    android.widget.Toast toast = ShadowToast.getLatestToast();
    // Because && binds tighter than ||, this is true when the toast's own text equals the text, or
    // when the toast has a custom view that shows it.
    return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || toast.getView() != null && showsText(toast.getView(), text));
  }

  /** What the web view shows: the page at the address it loaded, fetched from the stand-in as the engine would. */
  private static String page(X5WebActivity web) throws Exception {
    // The page is fetched separately because Robolectric does not run the web engine; the body is
    // decoded as UTF-8.
    String url = ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getUrl();
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void browseAndBuyGiftCards() throws Exception {
    logIn(GIVER, "123456");
    GiftCardActivity cards = open(GiftCardActivity.class, null);
    waitFor("the gift cards", () -> showsText(cards, "VIP年卡"));
    tap(cards.getWindow().getDecorView(), "VIP年卡");
    CardDetailActivity detail = open(CardDetailActivity.class, next(cards, CardDetailActivity.class));
    waitFor("the card's price", () -> showsText(detail, "198"));
    // The price is 198 for one card; one tap on add makes the count 2, so the total becomes 2 ×
    // 198 = 396.
    click(detail.findViewById(R.id.mIvAdd));
    assertTrue(showsText(detail, "396"));
    click(detail.findViewById(R.id.mTvBuy));
    String pay = page(open(X5WebActivity.class, next(detail, X5WebActivity.class)));
    assertTrue(pay, pay.contains("VIP年卡 × 2") && pay.contains("¥396") && pay.contains("待支付"));
    // (?s) lets .* run across line breaks, so the whole page collapses to the text of the span
    // with id order; a page without that span stays whole and fails the next check.
    String order = pay.replaceAll("(?s).*<span id=\"order\">([^<]*)<.*", "$1");
    assertTrue(server.unpaidOrders(GIVER).contains(order));
  }

  @Test
  public void giftCardCountRules_atLeastOneCard_totalFollowsTheCount() {
    // Opened directly with the id and cardName extras, without logging in, to test only the
    // counter.
    CardDetailActivity detail = open(CardDetailActivity.class,
        new Intent().putExtra("id", "1").putExtra("cardName", "VIP月卡"));
    waitFor("the card's price", () -> showsText(detail, "合计：¥25"));
    // At a count of 1 the decrement is refused with a toast and the total stays 25; after that, 1
    // → 3 → 2 gives a total of 2 × 25 = 50.
    click(detail.findViewById(R.id.mIvDelete));
    assertTrue(toastSays("最少购买1张哦!"));
    assertTrue(showsText(detail, "合计：¥25"));
    click(detail.findViewById(R.id.mIvAdd));
    click(detail.findViewById(R.id.mIvAdd));
    click(detail.findViewById(R.id.mIvDelete));
    assertEquals("2", ((TextView) detail.findViewById(R.id.mTvCount)).getText().toString());
    assertTrue(showsText(detail, "合计：¥50"));
  }

  @Test
  public void sendMyGiftCardWithAMessage() throws Exception {
    // Marking card1 paid on the server gives GIVER a card of their own to send.
    server.markPaid(GIVER, "card1");
    logIn(GIVER, "123456");
    GiftCardActivity shop = open(GiftCardActivity.class, null);
    // The title bar's right-hand text leads from the shop to the user's own cards.
    click(shop.getRightTextView());
    MyGiftCardActivity mine = open(MyGiftCardActivity.class, next(shop, MyGiftCardActivity.class));
    tap(mine.getWindow().getDecorView(), "赠好友");
    // The dialog that comes up after tapping the send button must be confirmed before the card
    // detail screen starts.
    click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
    Intent detailIntent = next(mine, MyCardDetailActivity.class);
    // The cardId is kept so the server can have it claimed later.
    String cardId = detailIntent.getStringExtra("cardId");
    MyCardDetailActivity detail = open(MyCardDetailActivity.class, detailIntent);
    waitFor("the card", () -> showsText(detail, "VIP月卡"));

    // The message and the receiver are each typed into an input dialog, and only the positive
    // button applies what was typed.
    click(detail.findViewById(R.id.mEdtContent));
    MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
    edit.getInputEditText().setText("生日快乐");
    click(edit.getActionButton(DialogAction.POSITIVE));
    click(detail.findViewById(R.id.mTvReceiver));
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("小禾");
    click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    click(detail.findViewById(R.id.mTvSend));
    waitFor("the share panel", () -> ShadowDialog.getLatestDialog() instanceof ShareGiftCardDialog);
    Dialog share = ShadowDialog.getLatestDialog();
    // After rl_picDown the share panel must still be open and still show both the message and the
    // receiver.
    click(share.findViewById(R.id.rl_picDown));
    assertTrue(share.isShowing() && showsText(share.getWindow().getDecorView(), "生日快乐") && showsText(share.getWindow().getDecorView(), "小禾"));
    click(share.findViewById(R.id.rl_wxchat));
    // A fresh activity reloads the list from the server, where the card now offers to be sent
    // again.
    MyGiftCardActivity again = open(MyGiftCardActivity.class, null);
    waitFor("the card offered to send again", () -> showsText(again, "再次赠送"));

    // The claim happens on the server, not in the app; reopening the list then shows the sent
    // count in the tab title.
    server.claimGiftCard(cardId, TAKER);
    MyGiftCardActivity sent = open(MyGiftCardActivity.class, null);
    waitFor("the sent tab's count on its own title", () -> showsText(sent, "已送出·1"));
    // Switching to TAKER shows the same card from the receiving side.
    logIn(TAKER, "123456");
    ReceiveRecordActivity received = open(ReceiveRecordActivity.class, null);
    waitFor("the received card", () -> showsText(received, "已领取") && showsText(received, "VIP月卡"));
  }

  @Test
  public void redeemAnExchangeCodeAndSeeTheRecord() {
    logIn(TAKER, "123456");
    ExchangeActivity exchange = open(ExchangeActivity.class, null);
    ((TextView) exchange.findViewById(R.id.mEdtCode)).setText("880000000003");
    click(exchange.findViewById(R.id.mTvConvert));
    // Success is reported in a MaterialDialog rather than a toast, so the wait looks for that
    // dialog's text.
    waitFor("the success message", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
        && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兑换成功"));
    click(exchange.findViewById(R.id.mTvConvertRecord));
    ExchangeRecordActivity records = open(ExchangeRecordActivity.class, next(exchange, ExchangeRecordActivity.class));
    waitFor("the exchange record", () -> showsText(records, "880000000003") && showsText(records, "3个月"));
  }

  @Test
  public void exchangeCodeRules_emptyIsAskedFor_usedIsRefusedWithTheServersMessage() {
    logIn(TAKER, "123456");
    ExchangeActivity exchange = open(ExchangeActivity.class, null);
    ((TextView) exchange.findViewById(R.id.mEdtCode)).setText("880000000001");
    click(exchange.findViewById(R.id.mTvConvert));
    // The first redemption succeeds; a fresh screen then tries the same code, and the refusal
    // arrives as a toast carrying the server's message.
    waitFor("the success message", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    ExchangeActivity again = open(ExchangeActivity.class, null);
    ((TextView) again.findViewById(R.id.mEdtCode)).setText("880000000001");
    click(again.findViewById(R.id.mTvConvert));
    waitFor("the refusal", () -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
    // Another fresh screen has an empty code field, so the request is refused in the app before
    // anything is sent.
    click(open(ExchangeActivity.class, null).findViewById(R.id.mTvConvert));
    assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void inviteFriendsAndSeeMyInvitedFriends() {
    logIn(ME, "123456");
    InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
    // The poster counts as ready only once the barcode image has a drawable, not just when its
    // text shows.
    waitFor("the invitation poster", () -> showsText(invite, "邀请好友免费体验") && showsText(invite, "我是小禾妈妈")
        && ((ImageView) invite.findViewById(R.id.ivBarcode)).getDrawable() != null);

    MineFriendsActivity friends = open(MineFriendsActivity.class, null);
    // Invited friends are shown with masked phone numbers, so the test matches on the masked form.
    waitFor("my invited friends", () -> showsText(friends, "已邀请") && showsText(friends, "138****0002") && showsText(friends, "131****5678"));
    tap(friends.getWindow().getDecorView(), "阳阳爸爸");
    FriendBookListActivity books = open(FriendBookListActivity.class, next(friends, FriendBookListActivity.class));
    // The friend has no books, so the list shows its empty state.
    waitFor("the friend's books", () -> showsText(books, "暂无数据"));
  }

  @Test
  public void customerServiceContactsAndFeedback() {
    logIn(ASKER, "123456");
    ContactCSActivity cs = open(ContactCSActivity.class, null);
    waitFor("the contacts", () -> showsText(cs, "400-000-0000") && showsText(cs, "service@example.com"));
    click(cs.findViewById(R.id.tvCustomWX));
    // The WeChat option shows its id in a dialog rather than leaving the screen.
    assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "study_service"));
    // The permission is granted first so that tapping the phone row starts a dial intent; that
    // intent is read from the application's record of started activities.
    shadowOf(cs.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    click(cs.findViewById(R.id.layoutPhone));
    assertEquals("tel:400-000-0000", shadowOf(cs.getApplication()).getNextStartedActivity().getDataString());
    SharedPreferences chat = cs.getSharedPreferences("sobot_chat", 0);
    // commit writes synchronously, so the unread count is stored before the chat button is tapped.
    chat.edit().putInt("unread", 2).commit();
    click(cs.findViewById(R.id.tvContactCS)); // the chat opens and reads what was waiting
    assertEquals(0, chat.getInt("unread", 0));

    click(cs.findViewById(R.id.layoutFeedback));
    OnlineServiceActivity board = open(OnlineServiceActivity.class, next(cs, OnlineServiceActivity.class));
    ((TextView) board.findViewById(R.id.comment_edit)).setText("发票怎么开？");
    click(board.findViewById(R.id.tv_send));
    waitFor("my message on the board", () -> showsText(board, "发票怎么开？"));
    // The reply is added on the server, and the board shows it only after it reloads.
    server.replyFeedback(ASKER, "您好，请提供订单号");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-down finishes springing back
    ((SmartRefreshLayout) board.findViewById(R.id.mRefreshLayout)).autoRefresh();
    waitFor("the answer", () -> showsText(board, "您好，请提供订单号"));
  }

  @Test
  public void customerServiceRules_feedbackNeedsALoginAndText() {
    // No logIn call comes first, and the settings were cleared before this test.
    ContactCSActivity cs = open(ContactCSActivity.class, null);
    click(cs.findViewById(R.id.layoutFeedback));
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    // A refused tap must also start no screen.
    assertEquals(null, shadowOf(cs).getNextStartedActivity());

    logIn(ASKER, "123456");
    OnlineServiceActivity board = open(OnlineServiceActivity.class, null);
    click(board.findViewById(R.id.tv_send)); // the field as it opens
    assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());
    ((TextView) board.findViewById(R.id.comment_edit)).setText("  ");
    click(board.findViewById(R.id.tv_send));
    assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void offlineCourses() throws Exception {
    logIn(ME, "123456");
    UnLineLearnActivity offline = open(UnLineLearnActivity.class, null);
    // Tapping the course row opens its page in the web screen.
    tap(offline.getWindow().getDecorView(), "家长沟通工作坊");
    String course = page(open(X5WebActivity.class, next(offline, X5WebActivity.class)));
    assertTrue(course, course.contains("线下课程"));
  }

  @Test
  public void bannerOpensItsH5Page() throws Exception {
    AppTestSupport.hostServices();
    MainActivity main = open(MainActivity.class, null);
    ViewPager[] pager = new ViewPager[1];
    waitFor("the learn tab's banners", () -> (pager[0] = bannerPages(main.getWindow().getDecorView())) != null);
    pager[0].setCurrentItem(pager[0].getCurrentItem() + 1, false); // the activity banner is the second
    // Idling lets the pager finish settling on the new item before its children's positions are
    // read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    for (int i = 0; i < pager[0].getChildCount(); i++) {
      // The child whose left edge equals the pager's scroll offset is the page in view, so only
      // that banner is clicked.
      if (pager[0].getChildAt(i).getLeft() == pager[0].getScrollX()) {
        click(pager[0].getChildAt(i));
      }
    }
    X5WebActivity web = open(X5WebActivity.class, next(main, X5WebActivity.class));
    assertTrue(page(web).contains("活动页"));
  }

  /** The page strip of the shown banner that holds more than one banner. */
  private static ViewPager bannerPages(View view) {
    // Only a banner that is shown and has more than one page counts, and its first child is taken
    // as its ViewPager.
    if (view instanceof ConvenientBanner && view.isShown()) {
      ViewPager pager = (ViewPager) ((ConvenientBanner<?>) view).getChildAt(0);
      return pager.getAdapter() != null && pager.getAdapter().getCount() > 1 ? pager : null;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        ViewPager hit = bannerPages(((android.view.ViewGroup) view).getChildAt(i));
        if (hit != null) {
          return hit;
        }
      }
    }
    return null;
  }
}
