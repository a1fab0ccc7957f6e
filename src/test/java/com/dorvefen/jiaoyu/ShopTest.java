package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.logIn;
import static com.dorvefen.jiaoyu.AppTestSupport.showsText;
import static com.dorvefen.jiaoyu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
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

/** J38-J43, J45: gift cards, exchange codes, invitations, customer service, offline courses and H5 pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {

  private static final String ME = "13800000001";
  private static final String FRIEND = "13800000002";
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

  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    return Robolectric.buildActivity(screen, intent).setup().visible().get();
  }

  private static Intent next(Activity from, Class<?> screen) {
    waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** The item view at position of the first shown list under root that has one there. */
  private static View row(View root, int position) {
    View[] found = new View[1];
    waitFor("row " + position, () -> (found[0] = rowIn(root, position)) != null);
    return found[0];
  }

  private static View rowIn(View view, int position) {
    if (view instanceof RecyclerView && view.isShown()) {
      RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(position);
      return holder == null ? null : holder.itemView;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View row = rowIn(((android.view.ViewGroup) view).getChildAt(i), position);
        if (row != null) {
          return row;
        }
      }
    }
    return null;
  }

  private static View row(Activity activity, int position) {
    return row(activity.getWindow().getDecorView(), position);
  }

  /** What the web view shows: the page at the address it loaded, fetched from the stand-in as the engine would. */
  private static String page(X5WebActivity web) throws Exception {
    String url = ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getUrl();
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void j38_browseAndBuyGiftCards() throws Exception {
    logIn(ME, "123456");
    GiftCardActivity cards = open(GiftCardActivity.class, null);
    waitFor("the gift cards", () -> showsText(cards, "VIP年卡"));
    click(row(cards, 1));
    CardDetailActivity detail = open(CardDetailActivity.class, next(cards, CardDetailActivity.class));
    waitFor("the card's price", () -> showsText(detail, "198"));
    click(detail.findViewById(R.id.mIvAdd));
    assertTrue(showsText(detail, "396"));
    click(detail.findViewById(R.id.mTvBuy));
    String pay = page(open(X5WebActivity.class, next(detail, X5WebActivity.class)));
    assertTrue(pay, pay.contains("VIP年卡 × 2") && pay.contains("¥396") && pay.contains("待支付"));
    String order = pay.replaceAll("(?s).*<span id=\"order\">([^<]*)<.*", "$1");
    assertTrue(server.unpaidOrders(ME).contains(order));
  }

  @Test
  public void j39_sendMyGiftCardWithAMessage() throws Exception {
    server.markPaid(ME, "card1");
    logIn(ME, "123456");
    GiftCardActivity shop = open(GiftCardActivity.class, null);
    click(shop.getRightTextView());
    MyGiftCardActivity mine = open(MyGiftCardActivity.class, next(shop, MyGiftCardActivity.class));
    waitFor("my sendable cards", () -> showsText(mine, "赠好友"));
    click(row(mine, 0));
    Intent detailIntent = next(mine, MyCardDetailActivity.class);
    String cardId = detailIntent.getStringExtra("cardId");
    MyCardDetailActivity detail = open(MyCardDetailActivity.class, detailIntent);
    waitFor("the card", () -> showsText(detail, "VIP月卡"));

    click(detail.findViewById(R.id.mEdtContent));
    MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
    edit.getInputEditText().setText("生日快乐");
    click(edit.getActionButton(DialogAction.POSITIVE));
    click(detail.findViewById(R.id.mTvSend));
    waitFor("the share panel", () -> ShadowDialog.getLatestDialog() instanceof ShareGiftCardDialog);
    Dialog share = ShadowDialog.getLatestDialog();
    click(share.findViewById(R.id.rl_picDown));
    assertTrue(share.isShowing() && showsText(share.getWindow().getDecorView(), "生日快乐"));
    click(share.findViewById(R.id.rl_wxchat));
    waitFor("the share to be recorded", () -> showsText(mine, "再次赠送"));

    server.claimGiftCard(cardId, FRIEND);
    logIn(FRIEND, "123456");
    ReceiveRecordActivity received = open(ReceiveRecordActivity.class, null);
    waitFor("the received card", () -> showsText(received, "已领取") && showsText(received, "VIP月卡"));
  }
}
