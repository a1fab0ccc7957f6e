/*
 * Drives the app's comment, collection, share, question-and-answer and message screens under
 * Robolectric against the backend that AppTestSupport.server() starts once for the class. Most
 * tests log in as a given account, open an entry activity with open, wait for backend data with
 * waitFor and showsText, click through views, and move on with follow, which takes the intent the
 * current activity started and builds that activity from it. Some tests call ApiService through
 * RetrofitUtils directly, either to prepare state or to check what the server stored. The private
 * helpers find list rows by their text, read visible TextViews, compare drawable resource ids,
 * locate shown dialogs and read toasts.
 */
package com.dorvefen.jiaoyu;

import static com.dorvefen.jiaoyu.AppTestSupport.click;
import static com.dorvefen.jiaoyu.AppTestSupport.logIn;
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import androidx.viewpager.widget.ViewPager;
import com.dorvefen.jiaoyu.data.api.ApiService;
import com.dorvefen.jiaoyu.data.entity.main.Comment;
import com.dorvefen.jiaoyu.data.entity.main.QaEntity;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.dialog.CustomDialog;
import com.dorvefen.jiaoyu.dialog.QaGiveDialog;
import com.dorvefen.jiaoyu.ui.activity.MainActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookCommentActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.CommentDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.InviteFriendsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.MineCollectionActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.SignInActivity;
import com.dorvefen.jiaoyu.ui.activity.news.MineNewsActivity;
import com.dorvefen.jiaoyu.ui.activity.news.NotiMessageActivity;
import com.dorvefen.jiaoyu.ui.activity.news.ReplyOrPraiseActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.AddQuestionActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.ClassActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.MyQuestionActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.QAActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.QuestionDetailActivity;
import com.dorvefen.jiaoyu.ui.fragment.mine.MineCollectFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Comments, collections and shares, the Q&A area, messages and pushes, each from its entry screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialTest {

  @BeforeClass
  public static void backend() throws Exception {
    // Runs before any test so every screen can reach the backend; the returned object is not kept
    // here.
    AppTestSupport.server();
  }

  // ------------------------------------------------------------------ comments

  @Test
  public void commentLikeAndReplyInAllReplies() {
    logIn("13800000021", "123456");
    // The pageType and id extras pick the item whose comments load; the expected texts below are
    // that item's comments on the backend.
    FindBookCommentActivity list = open(FindBookCommentActivity.class,
        new Intent(app(), FindBookCommentActivity.class).putExtra("pageType", 1).putExtra("id", "111"));
    waitFor("the comments", () -> showsText(list, "深呼吸真的有用。"));

    // Clicking the bottom bar shows the dialog fragment tagged "CommentDialogFragment", and its
    // field must start empty.
    click(list.findViewById(R.id.comment_edit));
    assertEquals("", input(list, "CommentDialogFragment").getText().toString());
    type(list, "CommentDialogFragment", "我家也是这样，慢慢来。");
    waitFor("my comment in the list", () -> showsText(list, "我家也是这样，慢慢来。"));

    // Each check looks the row up again by its text instead of keeping a view, so it reads
    // whichever view the list currently binds to that comment.
    click(row(list, "深呼吸真的有用。").findViewById(R.id.layoutPoint));
    // text returns null while the count view is hidden, so this stays false until the count is
    // shown and reads "1".
    waitFor("the like", () -> "1".equals(text(row(list, "深呼吸真的有用。"), R.id.tvPointNum)));
    assertTrue(icon(row(list, "深呼吸真的有用。").findViewById(R.id.ivPoint), R.drawable.icon_find_pariaseing));

    // The link's text carries the reply count, 3, which the detail screen's total must match
    // below.
    assertEquals("查看全部3条回复", text(row(list, "深呼吸真的有用。"), R.id.tvMore));
    click(row(list, "深呼吸真的有用。").findViewById(R.id.tvMore));
    CommentDetailActivity all = follow(list, CommentDetailActivity.class);
    // The total goes 3, then 4 after the reply to the comment, then 5 after the reply to a reply,
    // one per send.
    waitFor("all replies", () -> showsText(all, "先管住自己的情绪。") && showsText(all, "总评论数 3"));
    // The like made in the list is also shown on the detail screen, which loads it separately.
    assertTrue(icon(all.findViewById(R.id.ivPoint), R.drawable.icon_find_pariaseing));
    click(all.findViewById(R.id.rl_comment));
    // On the detail screen the input dialog is registered under the activity's own name as its
    // tag.
    type(all, "CommentDetailActivity", "十秒也可以");
    waitFor("my reply among all replies", () -> showsText(all, "十秒也可以") && showsText(all, "总评论数 4"));
    // Clicking a reply row points the next reply at that reply's author rather than at the
    // comment.
    click(row(all, "三秒不够就十秒。"));
    type(all, "CommentDetailActivity", "记下了");
    waitFor("my reply to that reply", () -> showsText(all, "总评论数 5"));
    // Reads the stored replies from the backend with the commentId extra the list passed on; the
    // last son is the newest reply, and its replied user must be the author of the row clicked
    // above.
    java.util.List<Comment> sons = RetrofitUtils.getHttpService().getCommentDetailList(all.getIntent().getStringExtra("commentId")).blockingFirst().getData().getSons();
    assertEquals("常看消息的妈妈", sons.get(sons.size() - 1).getReplied_user());
  }

  /** A reply and a like reach the comment's author as unread messages, each kind until its list is read. */
  @Test
  public void replyAndLikeAreUnreadForTheOtherUserUntilRead() {
    logIn("13800000021", "123456");
    FindBookCommentActivity list = open(FindBookCommentActivity.class,
        new Intent(app(), FindBookCommentActivity.class).putExtra("pageType", 1).putExtra("id", "113"));
    waitFor("the comments", () -> showsText(list, "陪伴要专注，放下手机。"));
    click(row(list, "陪伴要专注，放下手机。").findViewById(R.id.layoutPoint));
    waitFor("the like", () -> "1".equals(text(row(list, "陪伴要专注，放下手机。"), R.id.tvPointNum)));
    click(row(list, "陪伴要专注，放下手机。").findViewById(R.id.layoutComment));
    // A row's reply button shows its input under the tag "CommentAdapter", not the bottom bar's
    // tag.
    type(list, "CommentAdapter", "同意，先放下手机");
    waitFor("the reply", () -> showsText(list, "同意，先放下手机"));

    // Switching accounts before building the messages screen makes it load the counts of the
    // comment's author.
    logIn("13800000024", "123456");
    MineNewsActivity news = open(MineNewsActivity.class, new Intent(app(), MineNewsActivity.class));
    waitFor("the unread badges", () -> badge(news, R.id.layoutComment) && badge(news, R.id.layoutPraise));
    click(news.findViewById(R.id.layoutComment));
    ReplyOrPraiseActivity replies = follow(news, ReplyOrPraiseActivity.class);
    waitFor("the reply from the other user", () -> showsText(replies, "同意，先放下手机"));

    // A new activity reloads the counts: opening the reply list cleared only the reply badge, so
    // the like badge must remain.
    MineNewsActivity again = open(MineNewsActivity.class, new Intent(app(), MineNewsActivity.class));
    waitFor("the badges after reading the replies", () -> badge(again, R.id.layoutPraise));
    assertFalse(badge(again, R.id.layoutComment));
    click(again.findViewById(R.id.layoutPraise));
    ReplyOrPraiseActivity likes = follow(again, ReplyOrPraiseActivity.class);
    waitFor("the like from the other user", () -> showsText(likes, "赞了这条评论"));
    // Like entries hide the follow-up action that a teacher's answer shows in
    // messagesReplyFollowUpAndNotices.
    assertEquals(View.GONE, row(likes, "赞了这条评论").findViewById(R.id.tvAskOrReply).getVisibility());
  }

  // ------------------------------------------------------------------ collections and shares

  @Test
  public void collectAndShareAnArticle() throws Exception {
    logIn("13800000021", "123456");
    // The intent is kept so the same article can be opened again at the end.
    Intent article = new Intent(app(), FindBookDetailActivity.class).putExtra("pageType", 1).putExtra("id", "104");
    FindBookDetailActivity detail = open(FindBookDetailActivity.class, article);
    waitFor("the article", () -> showsText(detail, "本周六下午两点"));

    click(detail.findViewById(R.id.rl_collection));
    waitFor("the collected icon", () -> icon(detail.findViewById(R.id.imv_find_contract), R.drawable.icon_find_contracting));

    // The title's right view opens the share panel; true means each share must end with a success
    // toast.
    sharesToTheNamedPlatforms(detail.getRightTitleView(), true);

    // A freshly built activity only knows what the backend returns, so the icon proves the
    // collection was stored.
    FindBookDetailActivity later = open(FindBookDetailActivity.class, article);
    waitFor("the article still collected", () -> icon(later.findViewById(R.id.imv_find_contract), R.drawable.icon_find_contracting));
  }

  /** The sign card's and the invite poster's panels share to the platform each button names. */
  @Test
  public void signCardAndInvitePosterShareToTheNamedPlatforms() throws Exception {
    logIn("13800000021", "123456");
    SignInActivity sign = open(SignInActivity.class, new Intent(app(), SignInActivity.class));
    // The sign data has loaded once the consecutive-days text is shown.
    waitFor("the sign data", () -> showsText(sign, "连续签到1天"));
    sharesToTheNamedPlatforms(sign.findViewById(R.id.btn_shareSign), true);

    InviteFriendsActivity invite = open(InviteFriendsActivity.class, new Intent(app(), InviteFriendsActivity.class));
    // Waits until the barcode ImageView holds a drawable before the poster's share panel is
    // opened.
    waitFor("the invitation poster", () -> ((ImageView) invite.findViewById(R.id.ivBarcode)).getDrawable() != null);
    // the poster's shares are reported to the server, not by a toast
    sharesToTheNamedPlatforms(invite.findViewById(R.id.tvInvite), false);
  }

  @Test
  public void myCollectionsOfNewsCoursesAndQuestions() {
    logIn("13800000023", "123456");
    // Collections are set up through the API before the screen opens, so the screen only has to
    // load them.
    ApiService api = RetrofitUtils.getHttpService();
    String token = UserPrefManager.getToken();
    api.goCollectDoBean(token, "1", "101").blockingFirst();
    api.goCollectDoBean(token, "3", "301").blockingFirst();
    // Searches the first page of the question list for the title; if none matches, nothing is
    // collected and the wait on the third page times out.
    for (QaEntity.Item q : api.getQaList("", 1, "1").blockingFirst().getData().getList().getRows()) {
      if ("孩子发脾气时该怎么回应？".equals(q.getTitle())) {
        api.qaCollOrThumb("2", q.getId()).blockingFirst();
      }
    }

    MineCollectionActivity mine = open(MineCollectionActivity.class, new Intent(app(), MineCollectionActivity.class));
    waitFor("the collected news", () -> showsText(mine, "如何陪孩子度过开学季"));
    ((MineCollectFragment) mine.getSupportFragmentManager().getFragments().get(0)).onLoadMore(mine.findViewById(R.id.refreshLayout));
    waitFor("the end of the collected news", () -> showsText(mine, "没有更多数据了"));
    assertEquals(1, ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    ViewPager pages = mine.findViewById(R.id.mViewPager);
    // Each page switch lets that page load its own collected list.
    pages.setCurrentItem(1);
    waitFor("the collected course", () -> showsText(mine, "体验课：倾听的力量"));
    pages.setCurrentItem(2);
    waitFor("the collected question", () -> showsText(mine, "孩子发脾气时该怎么回应？"));
    click(row(mine, "孩子发脾气时该怎么回应？"));
    // Only checks that a collected question opens its detail screen.
    follow(mine, QuestionDetailActivity.class);
  }

  // ------------------------------------------------------------------ questions and answers

  @Test
  public void qaWallDetailLikeCollectShareClose() throws Exception {
    logIn("13800000025", "123456");
    QAActivity wall = open(QAActivity.class, new Intent(app(), QAActivity.class));
    waitFor("the wall", () -> showsText(wall, "孩子不愿意分享玩具") && showsText(wall, "孩子早上起不来"));
    ((CheckBox) wall.findViewById(R.id.mCbxClass)).setChecked(true);
    waitFor("the tags", () -> shadowOf(app()).getLatestPopupWindow() != null);
    View tags = shadowOf(app()).getLatestPopupWindow().getContentView();
    waitFor("the tag list", () -> row(tags, "亲子沟通") != null);
    click(row(tags, "亲子沟通").findViewById(R.id.cbxClass));
    // The filter is applied once the question with another tag disappears from the wall.
    waitFor("the questions of that tag", () -> !showsText(wall, "孩子早上起不来"));
    click(row(wall, "孩子不愿意分享玩具"));
    QuestionDetailActivity detail = follow(wall, QuestionDetailActivity.class);
    waitFor("the answer", () -> showsText(detail, "先尊重他的物权"));
    assertEquals("详情", detail.getTitleView().getText().toString());
    assertEquals("问题解决中", text(detail.getWindow().getDecorView(), R.id.mTvStatus));

    click(detail.findViewById(R.id.mLayoutPoint));
    waitFor("the like", () -> icon(detail.findViewById(R.id.mIvPoint), R.drawable.icon_find_pariaseing));
    click(detail.findViewById(R.id.mLayoutCollect));
    waitFor("the collection", () -> icon(detail.findViewById(R.id.mIvCollect), R.drawable.icon_find_contracting));
    sharesToTheNamedPlatforms(detail.findViewById(R.id.mLayoutShare), true);

    // Closing asks for confirmation in a CustomDialog, and tv_next confirms it.
    click(detail.findViewById(R.id.mTvClose));
    click(shown(CustomDialog.class).findViewById(R.id.tv_next));
    waitFor("the closed question", () -> "问题已解决".equals(text(detail.getWindow().getDecorView(), R.id.mTvStatus)));
    // A closed question no longer offers the follow-up layout.
    assertEquals(View.GONE, detail.findViewById(R.id.mLayoutAskSecond).getVisibility());

    // A copy of the detail's intent rebuilds the screen with the same extras, so the icons must
    // come from the backend.
    QuestionDetailActivity later = open(QuestionDetailActivity.class, new Intent(detail.getIntent()));
    waitFor("the liked and collected question", () -> icon(later.findViewById(R.id.mIvPoint), R.drawable.icon_find_pariaseing)
        && icon(later.findViewById(R.id.mIvCollect), R.drawable.icon_find_contracting));
  }

  @Test
  public void askWithPictureTagAndPoints() throws Exception {
    logIn("13800000025", "123456");
    QAActivity wall = open(QAActivity.class, new Intent(app(), QAActivity.class));
    click(wall.findViewById(R.id.mTvAddQuestion));
    AddQuestionActivity ask = follow(wall, AddQuestionActivity.class);
    // The storage state is set before the click that leads to the picker.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    click(ask.findViewById(R.id.mIvAddPic));
    // The picker intent is not built into an activity; receiveResult hands back a file uri as the
    // system picker would, and the picture list must then hold one item.
    Intent picker = shadowOf(ask).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
    assertEquals(1, ((RecyclerView) ask.findViewById(R.id.mRcvPic)).getAdapter().getItemCount());
    ((EditText) ask.findViewById(R.id.mEtTitle)).setText("孩子害怕上台发言");
    ((EditText) ask.findViewById(R.id.mEtContent)).setText("学校要讲故事，他紧张得哭了。");
    click(ask.findViewById(R.id.mTvNext));

    ClassActivity classes = follow(ask, ClassActivity.class);
    // The ask button shows the 10-point cost before any tag is picked.
    assertEquals("10积分提问", text(classes.getWindow().getDecorView(), R.id.mTvAsk));
    waitFor("the tags", () -> showsText(classes, "情绪管理"));
    click(row(classes, "情绪管理").findViewById(R.id.cbxClass));
    click(classes.findViewById(R.id.mTvAsk));
    CustomDialog cost = shown(CustomDialog.class);
    assertEquals("消耗积分提醒", text(cost.getDialogView(), R.id.tv_title));
    click(cost.findViewById(R.id.tv_next));
    // The success note is also a CustomDialog, so it is told apart from the cost dialog by
    // identity.
    waitFor("the success note", () -> showing(CustomDialog.class) != null && showing(CustomDialog.class) != cost);
    // The stored balance reads 50 after the 10-point question is paid.
    assertEquals("50", UserPrefManager.getUserInfo().getAcct_score());
    // Answers the first row of page 1 of this user's questions, taken to be the one just asked,
    // before the note is dismissed, so the wall shows it once the way back completes.
    AppTestSupport.server().answerQuestion(RetrofitUtils.getHttpService().getMyQaList(1).blockingFirst().getData().getRows().get(0).getId(), "先讲给家人听。");
    shown(CustomDialog.class).dismiss();
    // Dismissing the success note finishes ClassActivity.
    waitFor("the way back", classes::isFinishing);
    // The wall opened at the start is still alive and reloads to show the new question.
    waitFor("the answered question on the wall", () -> showsText(wall, "孩子害怕上台发言"));

    MyQuestionActivity mine = open(MyQuestionActivity.class, new Intent(app(), MyQuestionActivity.class));
    waitFor("the new question", () -> showsText(mine, "孩子害怕上台发言") && showsText(row(mine, "孩子害怕上台发言"), "情绪管理"));
    assertEquals(View.VISIBLE, row(mine, "孩子害怕上台发言").findViewById(R.id.ivDes).getVisibility());
  }

  @Test
  public void tipAnAnsweredQuestion() {
    logIn("13800000028", "123456");
    // This account's balance is 50, as the dialog's balance text below confirms.
    QuestionDetailActivity detail = openQuestion("孩子早上起不来");
    waitFor("the solved question", () -> "问题已解决".equals(text(detail.getWindow().getDecorView(), R.id.mTvStatus)));
    click(detail.findViewById(R.id.mTvAppreciate));
    QaGiveDialog give = shown(QaGiveDialog.class);
    // The amounts have loaded once "10" is shown in the dialog.
    waitFor("the amounts", () -> showsText(give.getWindow().getDecorView(), "10"));
    assertEquals("积分余额：50", text(give.getWindow().getDecorView(), R.id.tvUserScore));
    click(give.findViewById(R.id.tvGive));
    click(shown(CustomDialog.class).findViewById(R.id.tv_next));
    waitFor("the tip", () -> "赞赏成功".equals(ShadowToast.getTextOfLatestToast()));
    // No amount is picked before giving, yet the balance drops from 50 to 45, so 5 points are
    // charged.
    assertEquals("45", UserPrefManager.getUserInfo().getAcct_score());
    waitFor("the tip on the question", () -> showsText(detail, "已有1人赞赏"));
  }

  @Test
  public void myQuestions() {
    logIn("13800000022", "123456");
    QAActivity wall = open(QAActivity.class, new Intent(app(), QAActivity.class));
    // The wall's right title view leads to the user's own questions.
    click(wall.getTitleRightView());
    MyQuestionActivity mine = follow(wall, MyQuestionActivity.class);
    waitFor("my question", () -> showsText(mine, "孩子早上起不来"));
    // The row shows the question's tag next to its title.
    assertTrue(showsText(row(mine, "孩子早上起不来"), "学习习惯"));
    click(row(mine, "孩子早上起不来"));
    QuestionDetailActivity detail = follow(mine, QuestionDetailActivity.class);
    waitFor("its answer", () -> showsText(detail, "用闹钟代替大人叫醒"));
  }

  /** Asking and tipping cost points: a balance that does not cover them is sent to the top-up instead. */
  @Test
  public void askingAndTippingAreRefusedWhenThePointsDoNotCover() {
    logIn("13800000026", "123456");
    // An empty qaId is passed, unlike messagesReplyFollowUpAndNotices, where the follow-up screen
    // is started by the reply list.
    AddQuestionActivity ask = open(AddQuestionActivity.class, new Intent(app(), AddQuestionActivity.class).putExtra("qaId", ""));
    ((EditText) ask.findViewById(R.id.mEtTitle)).setText("孩子挑食");
    ((EditText) ask.findViewById(R.id.mEtContent)).setText("只吃肉不吃菜。");
    click(ask.findViewById(R.id.mTvNext));
    ClassActivity classes = follow(ask, ClassActivity.class);
    waitFor("the tags", () -> showsText(classes, "学习习惯"));
    // Asking with no tag picked is refused with a toast and no dialog.
    click(classes.findViewById(R.id.mTvAsk));
    waitFor("the missing tag's note", () -> "请选择问题所属类型".equals(toast()));
    click(row(classes, "学习习惯").findViewById(R.id.cbxClass));
    click(classes.findViewById(R.id.mTvAsk));
    // With a tag picked, the too-small balance brings the insufficient-points dialog instead of
    // the cost dialog.
    assertEquals("积分不足提醒", text(shown(CustomDialog.class).getDialogView(), R.id.tv_title));

    QuestionDetailActivity detail = openQuestion("孩子早上起不来");
    waitFor("the solved question", () -> "问题已解决".equals(text(detail.getWindow().getDecorView(), R.id.mTvStatus)));
    click(detail.findViewById(R.id.mTvAppreciate));
    QaGiveDialog give = shown(QaGiveDialog.class);
    waitFor("the amounts", () -> showsText(give.getWindow().getDecorView(), "10"));
    // Picks the 10-point amount, which a balance of 5 cannot cover.
    click(row(give.getWindow().getDecorView(), "10").findViewById(R.id.ctvGive));
    click(give.findViewById(R.id.tvGive));
    CustomDialog topUp = shown(CustomDialog.class);
    assertEquals("积分不足提醒", text(topUp.getDialogView(), R.id.tv_title));
    // The refused tip leaves the stored balance at 5.
    assertEquals("5", UserPrefManager.getUserInfo().getAcct_score());
  }

  // ------------------------------------------------------------------ messages and pushes

  @Test
  public void messagesReplyFollowUpAndNotices() {
    logIn("13800000027", "123456");
    MineNewsActivity news = open(MineNewsActivity.class, new Intent(app(), MineNewsActivity.class));
    // The latest notice is shown on the entry itself before any list is opened.
    waitFor("the reply badge and the latest notice", () -> badge(news, R.id.layoutComment) && showsText(news, "21天亲子训练营开营啦"));

    click(news.findViewById(R.id.layoutComment));
    ReplyOrPraiseActivity replies = follow(news, ReplyOrPraiseActivity.class);
    waitFor("the teacher's answer", () -> showsText(replies, "先听完他的理由"));
    View answer = row(replies, "先听完他的理由");
    // An unanswered teacher reply offers the follow-up action.
    assertEquals("追问", text(answer, R.id.tvAskOrReply));
    click(answer.findViewById(R.id.tvAskOrReply));
    AddQuestionActivity followUp = follow(replies, AddQuestionActivity.class);
    ((EditText) followUp.findViewById(R.id.mEtContent)).setText("那他顶嘴时我要不要马上回应？");
    click(followUp.findViewById(R.id.mTvNext));
    // The follow-up screen finishes once the follow-up is sent; its toast is checked afterwards.
    waitFor("the follow-up", followUp::isFinishing);
    assertEquals("追问成功", toast());

    // Reopening with the same intent reloads the replies: after one follow-up the action is
    // hidden.
    ReplyOrPraiseActivity after = open(ReplyOrPraiseActivity.class, replies.getIntent());
    waitFor("the answer without a second follow-up", () -> showsText(after, "先听完他的理由"));
    assertEquals(View.GONE, row(after, "先听完他的理由").findViewById(R.id.tvAskOrReply).getVisibility());

    // The messages screen built at the start is reused to open the system notices.
    click(news.findViewById(R.id.layoutSys));
    NotiMessageActivity notices = follow(news, NotiMessageActivity.class);
    waitFor("the notices", () -> showsText(notices, "欢迎来到学习社区"));
    assertEquals(2, ((RecyclerView) notices.findViewById(R.id.rv)).getAdapter().getItemCount());
  }

  @Test
  public void pushOpensItsTarget() throws Exception {
    // Robolectric records started activities in shared instrumentation, so the intent the handler
    // starts from the application context is read back through this activity's shadow.
    QAActivity top = open(QAActivity.class, new Intent(app(), QAActivity.class));
    PushAgent agent = PushAgent.getInstance(app());
    // The app sets its click handler after startup, so the test waits for it instead of reading it
    // at once.
    waitFor("the app's push click handler", () -> agent.getNotificationClickHandler() != null);
    UHandler handler = agent.getNotificationClickHandler();
    // The custom payload is a JSON string inside the body; news_type 1 and content_id "101" must
    // become the target's pageType 1 and id "101".
    JSONObject body = new JSONObject().put("after_open", "go_custom").put("custom", "{\"news_type\":1,\"content_id\":\"101\"}");
    UMessage push = new UMessage(new JSONObject().put("display_type", "notification").put("body", body).put("msg_id", "m1"));
    // Marks the message as clicked rather than dismissed.
    push.clickOrDismiss = true;
    handler.handleMessage(app(), push);
    Intent target = shadowOf(top).getNextStartedActivity();
    assertEquals(FindBookDetailActivity.class.getName(), target.getComponent().getClassName());
    assertEquals("101", target.getStringExtra("id"));
    assertEquals(1, target.getIntExtra("pageType", 0));
  }

  // ------------------------------------------------------------------ helpers

  private static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  private static <T extends Activity> T open(Class<T> screen, Intent intent) {
    // setup runs the lifecycle up to resume, and visible attaches the window so views are laid out
    // and can be clicked.
    return Robolectric.buildActivity(screen, intent).setup().visible().get();
  }

  /** Opens the screen the activity started, after checking it is the expected one (the login's main screen is passed over). */
  private static <T extends Activity> T follow(Activity from, Class<T> screen) {
    // Every MainActivity intent is consumed and the wait goes on, so the intent checked is the
    // next one after them; if none comes, waitFor fails naming "the next screen".
    waitFor("the next screen", () -> {
      Intent next = shadowOf(from).peekNextStartedActivity();
      if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
        shadowOf(from).getNextStartedActivity();
        return false;
      }
      return next != null;
    });
    Intent next = shadowOf(from).getNextStartedActivity();
    // A different screen fails the test here, before it is built.
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return open(screen, next);
  }

  /**
   * Opens the wall, waits for the title, and opens that question's detail through follow.
   */
  private static QuestionDetailActivity openQuestion(String title) {
    QAActivity wall = open(QAActivity.class, new Intent(app(), QAActivity.class));
    waitFor("the wall", () -> showsText(wall, title));
    click(row(wall, title));
    return follow(wall, QuestionDetailActivity.class);
  }

  /** The list row (child of a RecyclerView) that shows the text, or null. */
  private static View row(View view, String text) {
    // A direct child of a RecyclerView matches if the text appears anywhere inside it; the
    // depth-first search returns the first match and only descends into visible groups, so rows of
    // a hidden list are not found.
    if (view.getParent() instanceof RecyclerView && showsText(view, text)) {
      return view;
    }
    if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = row(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static View row(Activity activity, String text) {
    return row(activity.getWindow().getDecorView(), text);
  }

  private static String text(View root, int id) {
    View view = root == null ? null : root.findViewById(id);
    // Returns null for a missing view, one that is not a TextView, or one that is not VISIBLE, so
    // checks such as "1".equals(...) never throw.
    return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
  }

  private static boolean icon(View view, int drawable) {
    // Compares the resource id the drawable was created from, so a null drawable or any other
    // resource gives false.
    return ((ImageView) view).getDrawable() != null && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable;
  }

  /** Whether a message entry of MineNewsActivity shows its unread count. */
  private static boolean badge(Activity news, int entry) {
    // Looks tvCount up inside the entry, because each entry has its own count view with that id.
    return news.findViewById(entry).findViewById(R.id.tvCount).getVisibility() == View.VISIBLE;
  }

  /** Each button of the share panel the view opens reaches the platform it names, and the share's end is toasted. */
  private static void sharesToTheNamedPlatforms(View opener, boolean toastsTheEnd) throws Exception {
    // Platform's private listener field shows which platform a button reached, since the share
    // itself is not performed here.
    Field listener = Platform.class.getDeclaredField("listener");
    listener.setAccessible(true);
    int[] buttons = {R.id.rl_wxchat, R.id.rl_wxmonent, R.id.rl_QQ, R.id.rl_sinaWeibo};
    String[] platforms = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
    for (int i = 0; i < buttons.length; i++) {
      for (String name : platforms) {
        // Clearing every platform's listener first means a listener set in an earlier round cannot
        // count for this one.
        ShareSDK.getPlatform(name).setPlatformActionListener(null);
      }
      // Reset so the success toast matched below belongs to this share.
      ShadowToast.reset();
      click(opener);
      Dialog panel = ShadowDialog.getLatestDialog();
      click(panel.findViewById(buttons[i]));
      if (toastsTheEnd) {
        waitFor("the share's completion", () -> "分享成功".equals(toast()));
      }
      // The panel must close once a button is clicked.
      assertFalse(panel.isShowing());
      for (String name : platforms) {
        // For i = 1, the moments button, only WechatMoments.NAME may have a listener and the other
        // three must be null.
        assertEquals(platforms[i] + " button reaches " + name, name.equals(platforms[i]), listener.get(ShareSDK.getPlatform(name)) != null);
      }
    }
  }

  /** The latest dialog of that kind on screen. */
  private static <T extends Dialog> T shown(Class<T> kind) {
    // Throws an AssertionError naming the type instead of returning null.
    T dialog = showing(kind);
    if (dialog == null) {
      throw new AssertionError("no " + kind.getSimpleName() + " on screen");
    }
    return dialog;
  }

  private static <T extends Dialog> T showing(Class<T> kind) {
    java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    // Walks from the newest dialog backwards and skips dismissed ones, so it returns the latest
    // dialog of that type still showing.
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      if (kind.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
        return kind.cast(dialogs.get(i));
      }
    }
    return null;
  }

  /** The text field of the comment input the activity opened under that tag. */
  private static EditText input(Activity activity, String tag) {
    // Runs pending transactions so a fragment shown just before can be found by its tag; this is
    // the framework FragmentManager, not the support one.
    activity.getFragmentManager().executePendingTransactions();
    return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.edit_dialog_comment);
  }

  /** Types into that comment input and sends it. */
  private static void type(Activity activity, String tag, String text) {
    EditText field = input(activity, tag);
    field.setText(text);
    // The send button is found from the field's root view, which is the dialog's window.
    click(((View) field.getParent()).getRootView().findViewById(R.id.image_btn_comment_send));
  }

  /** The text of the latest toast, a plain one or one with its own view (utilcode's). */
  private static String toast() {
    android.widget.Toast latest = ShadowToast.getLatestToast();
    // When there is no toast, this returns whatever getTextOfLatestToast gives; a toast with its
    // own view has no plain text, so its views are searched instead.
    if (latest == null || ShadowToast.getTextOfLatestToast() != null) {
      return ShadowToast.getTextOfLatestToast();
    }
    return firstText(latest.getView());
  }

  private static String firstText(View view) {
    // Returns the first TextView in depth-first order whose text is not empty, or null.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      return ((TextView) view).getText().toString();
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      String text = firstText(((ViewGroup) view).getChildAt(i));
      if (text != null) {
        return text;
      }
    }
    return null;
  }

  /** A picture in the app's cache, as the system picker hands it back. */
  private static File picture() throws Exception {
    File file = new File(app().getCacheDir(), "question.png");
    // The stream is closed by try-with-resources before the file's uri is handed to the screen; a
    // 40 by 30 PNG is written.
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
