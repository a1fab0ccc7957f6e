/*
 * Static helpers shared by the app's screens. Login, VIP and entitlement checks read the cached
 * user and token from UserPrefManager. Routing methods such as jumpByNewsType, handlePushMessage,
 * handleJumpType and openByType map string or int type codes onto common openers like
 * openFindDetail, openLearnInfo and openCourseTypeOrDetail, which build Intents with an "id" extra
 * and related extras. requestVipStatus fetches account status, writes "1" flags back to the cached
 * user and posts an EventBus event after each save. Other methods format counts, prices, dates and
 * audio lengths, decode audio addresses, and set up popups and web views; the one mutable static
 * field is pageType.
 */
package com.dorvefen.jiaoyu.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dorvefen.jiaoyu.BuildConfig;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.call.OnRequest4VipStatusEndListener;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnPlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PushBean;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.service.record.LocalPlayService;
import com.dorvefen.jiaoyu.ui.activity.LoginActivity;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.find.DailyShareActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookCommentActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeDetailListActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.Day21Activity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.LearnInfoActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.PreLearnActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.SignInActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.QuestionDetailActivity;
import com.dorvefen.jiaoyu.ui.base.BaseActivity;
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver;
import com.dorvefen.jiaoyu.widget.NestedScrollWebView;
import com.matisse.Matisse;
import com.matisse.MimeTypeManager;
import com.matisse.entity.CaptureStrategy;
import com.matisse.widget.CropImageView;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.glide.GlideApp;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.RSAUtils;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;
import com.galsatra.baselibs.utils.rxjava.RxObserver;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Every member is static, so callers use the class name directly and never need an instance.
 */
public class AppUtil {

    /**
     * 泛型方法：判断list集合是否为空
     *
     * @param inputs 集合
     * @return true为空
     */
    public static <T> boolean isListEmpty(List<T> inputs) {
        // The null test comes first, so isEmpty is never called on a null list; null and an empty
        // list both give true.
        return inputs == null || inputs.isEmpty();
    }

    /**
     * Gives the same answer as isListEmpty, including true for null.
     */
    public static <T> boolean isEmpty(List<T> inputs) {
        return isListEmpty(inputs);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        // trim strips characters up to U+0020 at both ends, so "\t \n" has length 0 afterwards and
        // counts as blank; other Unicode spaces such as U+3000 survive trim and count as text.
        return str == null || str.trim().length() == 0;
    }


    /**
     * Sets up a popup so that any touch down, an outside touch, back or menu closes it; the popup
     * must already have a content view, because listeners are installed on getContentView().
     */
    public static void initPopupWindow(final PopupWindow popupWindow) {
        // With clipping off, the popup may be positioned partly off screen instead of being pushed
        // back inside the screen bounds.
        popupWindow.setClippingEnabled(false);
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are then delivered to the popup as ACTION_OUTSIDE, which the touch
        // listener below uses to dismiss.
        popupWindow.setOutsideTouchable(true);
        // Focus lets the content view receive the back and menu key events handled further down.
        popupWindow.setFocusable(true);

        // ACTION_DOWN also fires for touches on the popup's own content, so any touch, inside or
        // outside, dismisses it.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        //点击外部和返回键都消失
        popupWindow.getContentView().setFocusableInTouchMode(true);
        // Back and menu are consumed with true only while the popup is showing; the key's later
        // ACTION_UP arrives after dismissal and falls through with false.
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_MENU && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 判断Activity显示状态
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isActivityAlive(Context context) {
        // Application or service contexts fail the instanceof test below and also count as not
        // alive, not just null.
        if (context == null) {
            return false;
        }

        if (!(context instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) context;
        // A finishing activity counts as dead too, so callers avoid showing UI during its
        // teardown.
        return !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * Same result as isActivityAlive.
     */
    public static boolean isContextValid(Context context) {
        return isActivityAlive(context);
    }


    /**
     * 判断是否为VIP
     *
     * @return boolean
     */
    public static boolean isVip() {
        // Reads the cached user on every call; a missing user or an empty is_vip gives false.
        UserInfo userInfo = UserPrefManager.getUserInfo();
        boolean flag = false;

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getIs_vip())) {
            // Exact, case-sensitive match: "1" is VIP, while "0", " 1" or "true" are not.
            flag = userInfo.getIs_vip().equals("1");
        }
        return flag;
    }

    /**
     * 判断VIP状态
     *
     * @param vipString vip字段
     * @return boolean
     */
    public static boolean isVipStatus(String vipString) {
        // Same rule as isVip applied to any string: null or "" give false, otherwise exact
        // equality with "1".
        if (TextUtils.isEmpty(vipString)) {
            return false;
        } else {
            return vipString.equals("1");
        }
    }

    /**
     * 内容的vip_type为"1"时不受会员限制
     */
    public static boolean isVipTypeLimited(String vipType) {
        // Delegates to isVipStatus, so the result is true exactly when vipType is "1".
        return isVipStatus(vipType);
    }


    public static boolean isVipFlag(int isVip) {
        // String.valueOf turns 1 into "1", so this equals isVip == 1; for example 0 and 11 both
        // give false.
        return String.valueOf(isVip).equals("1");
    }

    public static boolean isVipOnly(int isVip) {
        // Same result as isVipFlag.
        return isVipFlag(isVip);
    }


    /**
     * 显示登录弹窗
     */
    public static void showLoginDialog(final Activity context) {
        // The message of any exception thrown while building or showing the dialog goes to
        // LogUtils.a and is not rethrown, so callers never see the failure.
        try {
            new MaterialDialog.Builder(context).title("登录")
                    .content("您还未登录,点击确定开始登录")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The captured activity serves both as the Intent's Context and as the
                            // starter.
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }).show();
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
    }

    /**
     * 跳转登录页面
     */
    public static void startLogin(Activity activity) {
        // No login or null check is made; activity must be non-null.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }


    /**
     * 打开积分商城
     *
     * @param activity Activity
     */
    public static void openPointsMall(Activity activity) {
        // A logged-out user gets a toast and no page; the token is also embedded in the mall URL
        // by ApiH5.getShoppingH5.
        String token = UserPrefManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            // With a token but a null activity, nothing happens and no toast is shown.
            if (activity != null) {
                X5WebActivity.launchShopping(activity, ApiH5.getShoppingH5(token), "积分商城", true);
            }
        } else {
            ToastUtils.show("请先登录");
        }
    }

    /**
     * 没有链接时打开的默认页面：积分商城
     */
    public static void openDefaultPage(Activity activity) {
        // Same as openPointsMall, including the login toast when there is no token.
        openPointsMall(activity);
    }


    /**
     * 根据页面类型处理对应的学习详情页面
     *
     * @param pageType String
     */
    public static void openLearnDetailPage(String pageType) {
        // Opens nothing: through AppManager it closes FindLearnDetailActivity when pageType is
        // "5", and LearnInfoActivity for every other value, including null, since the literal is
        // on the left.
        if ("5".equals(pageType)) {
            AppManager.getInstance().finishActivity(FindLearnDetailActivity.class);
        } else {
            AppManager.getInstance().finishActivity(LearnInfoActivity.class);
        }
    }

    /**
     * 移除webview资源
     *
     * @param webView
     */
    public static void releaseWebView(WebView webView) {
        // A null web view is ignored.
        if (webView != null) {
            // The view is detached from its parent before destroy, because a WebView should be
            // destroyed only after it has left the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading is stopped and scripts disabled first, so no page work runs while history
            // and child views are cleared.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            // destroy comes last; the WebView must not be used after this call.
            webView.destroy();
        }
    }

    /**
     * 从图片url中获取文件名
     *
     * @param imgUrl 图片url
     * @return 文件名
     */
    public static String getFileNameFromUrl(String imgUrl) {
        // Returns the text after the last "/", for example "a/b/c.jpg" gives "c.jpg"; a query
        // string is kept ("a/b.jpg?w=1" gives "b.jpg?w=1"), and a trailing slash or text with no
        // slash gives "".
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains("/")) {
            return imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
        } else {
            return "";
        }
    }

    public static String toFileName(String url) {
        // Same result as getFileNameFromUrl.
        return getFileNameFromUrl(url);
    }


    public static boolean isLocked(FindBookDetailBean bookDetailBean) {
        // Null beans count as unlocked; any try_type other than 1 is unlocked.
        return bookDetailBean != null && bookDetailBean.getTry_type() == 1;
    }

    /**
     * sd卡是否安装，是否支持外部存储
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED passes; a read-only mount (MEDIA_MOUNTED_READ_ONLY) counts as not
        // mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isReleaseBuild() {
        // Exact comparison with BuildConfig.BUILD_TYPE, so a custom build type such as "staging"
        // is not release.
        return "release".equals(BuildConfig.BUILD_TYPE);
    }

    public static boolean isRelease() {
        // Same result as isReleaseBuild.
        return isReleaseBuild();
    }


    public static String formatTimestamp(Date date) {
        // Integer division truncates milliseconds to whole seconds, so 1500 ms gives "1"; date
        // must be non-null.
        return String.valueOf(date.getTime() / 1000);
    }

    /**
     * 选择图片并裁剪
     * @param activity 上下文
     * @param style CropImageView.Style
     */
    public static void pickImageWithCrop(Activity activity, CropImageView.Style style) {
        //没有sd卡时不打开图片选择
        if (isSdCardMounted()) {
            // Image-only picker with one selection, camera capture through the given FileProvider
            // authority, and cropping in the requested style; the result comes back to activity
            // under request code 26, the same code pickImage uses, so a screen that calls both
            // must tell the results apart some other way.
            Matisse.Companion.from(activity)
                    .choose(MimeTypeManager.Companion.ofImage(), false)
                    .showSingleMediaType(true)
                    .countable(true)
                    .capture(true)
                    .isCrop(true)
                    .cropStyle(style)
                    .isCropSaveRectangle(false)
                    .theme(R.style.PictureChoose)
                    .captureStrategy(new CaptureStrategy(true, "com.dorvefen.jiaoyu.picprovider"))
                    .maxSelectable(1)
                    .thumbnailScale(0.8f)
                    .gridExpectedSize(ResUtil.getDimen(R.dimen.grid_expected_size))
                    .restrictOrientation(1)
                    .imageEngine(new Glide4Engine())
                    .originalEnable(false)
                    .maxOriginalSize(10)
                    .forResult(26);
        } else {
            // Without mounted external storage no picker opens; the user sees a toast only.
            com.blankj.utilcode.util.ToastUtils.showShort("设备没有SD卡！");
        }
    }

    /**
     * 选择图片
     * @param activity 上下文
     */
    public static void pickImage(Activity activity) {
        //没有sd卡时不打开图片选择
        if (isSdCardMounted()) {
            // Same picker without cropping, allowing up to 9 images and returning under request
            // code 26.
            Matisse.Companion.from(activity)
                    .choose(MimeTypeManager.Companion.ofImage(), false)
                    .showSingleMediaType(true)
                    .countable(true)
                    .capture(true)
                    .isCropSaveRectangle(false)
                    .theme(R.style.PictureChoose)
                    .captureStrategy(new CaptureStrategy(true, "com.dorvefen.jiaoyu.picprovider"))
                    .maxSelectable(9)
                    .thumbnailScale(0.8f)
                    .gridExpectedSize(ResUtil.getDimen(R.dimen.grid_expected_size))
                    .restrictOrientation(1)
                    .imageEngine(new Glide4Engine())
                    .originalEnable(false)
                    .maxOriginalSize(10)
                    .forResult(26);
        } else {
            // Same storage fallback as pickImageWithCrop.
            com.blankj.utilcode.util.ToastUtils.showShort("设备没有SD卡！");
        }
    }

    /**
     * 根据消息类型进行统一跳转
     *
     * @param activity   上下文
     * @param newsType   消息类型（1:分类列表页 2:知识详情页 3:H5活动页 5：每日一课详情页 6：每日预习详情）
     * @param typeId     分类id
     * @param contentId  消息id
     * @param activityUrl H5地址
     */
    public static void jumpByNewsType(BaseActivity activity, String newsType, String typeId, @Nullable String contentId, @Nullable String activityUrl) {
        // A Java switch on a String calls hashCode, so a null newsType throws
        // NullPointerException; unmatched codes such as "4" do nothing. These string codes differ
        // from handlePushMessage's int codes: here "1" is the category route and "2" the book
        // detail, while the push codes swap them.
        switch (newsType) {
            case "1":
                //分类id
                openCourseTypeOrDetail(activity, typeId, contentId);
                break;
            case "2":
                // pageType 1 routes to FindBookDetailActivity.
                openFindDetail(activity, 1, contentId);
                break;
            case "3":
                //活动
                X5WebActivity.launch(activity, activityUrl, "");
                break;
            case "5":
                // The special id "-100" means the whole daily section rather than one item.
                if (isSpecialContentId(contentId)) {
                    //每日21天
                    activity.openActivity(Day21Activity.class);
                } else {
                    // openLearnInfo returns silently when contentId is null, so a "5" message
                    // without an id opens nothing.
                    openLearnInfo(activity, "1", contentId, 0);
                }
                break;
            case "6":
                if (isSpecialContentId(contentId)) {
                    //每日预习消息
                    activity.openActivity(PreLearnActivity.class);
                } else {
                    openLearnInfo(activity, "2", contentId, 0);
                }
                break;
        }
    }

    /**
     * Both the pageType and the id go into the Bundle, so the target screen receives the type as
     * well.
     */
    public static void openFindDetail(Activity activity, int pageType, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("id", id);
        // Only pageType 1 opens FindBookDetailActivity; every other value, such as 3, opens
        // FindLearnDetailActivity.
        if (pageType == 1) {
            Intent intent = new Intent(activity, FindBookDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, FindLearnDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

    }

    public static void openDetail(Activity activity, int pageType, String id) {
        // Same as openFindDetail.
        openFindDetail(activity, pageType, id);
    }


    public static void openFindDetailWithComment(Activity activity, int pageType, String id, String commentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("id", id);
        // commentId is stored even when null, so the target screen must accept a missing comment.
        bundle.putString("commentId", commentId);
        if (pageType == 1) {
            Intent intent = new Intent(activity, FindBookDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, FindLearnDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    public static void startServiceCompat(Intent intent) {
        // From Android O, starting a service from the background with startService can be refused,
        // so startForegroundService is used; the started service must then call startForeground
        // promptly or the system stops it with an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The application context is used, so the Intent must name its component explicitly.
            BaseApplication.getInstance().startForegroundService(intent);
        } else {
            BaseApplication.getInstance().startService(intent);
        }
    }

    public static void startService(Intent intent) {
        // Same as startServiceCompat.
        startServiceCompat(intent);
    }


    /**
     * 清理 cookie
     */
    public static void clearCookies(Context context) {
        // createInstance runs before the CookieSyncManager.getInstance call on the last line,
        // which relies on an instance existing.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears the cookie store of the Tencent X5 SDK (com.tencent.smtt.sdk), the one its web
        // views use, and then syncs so the removal is persisted.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public static String getShareImage(MySignData mySignData) {
        // Prefers the share image and falls back to the sign image when sign_share is null;
        // mySignData must be non-null, and so must sign_img when the fallback is taken.
        if (mySignData.getSign_share() == null) {
            return mySignData.getSign_img().getImg();
        } else {
            return mySignData.getSign_share().getImg();
        }
    }

    /**
     * 打开开通VIP或会员续费页面
     *
     * @param activity   Activity
     * @param h5payUrl 支付页地址
     */
    public static void openVipPage(Activity activity, String h5payUrl) {
        // The cached user must exist, since getIs_vip is called on it without a null check.
        UserInfo userInfo = UserPrefManager.getUserInfo();
        String title;
        // A current VIP gets the renewal title; anyone else gets the sign-up title.
        if (isVipStatus(userInfo.getIs_vip())) {
            title = "会员续费";
        } else {
            title = "开通VIP";
        }
        // An empty URL falls back to ApiH5.getVipH5 with the stored token; with no token the user
        // gets a toast and no page opens.
        if (TextUtils.isEmpty(h5payUrl)) {
            if (!TextUtils.isEmpty(UserPrefManager.getToken())) {
                X5WebActivity.launchPay(activity, 1, ApiH5.getVipH5(UserPrefManager.getToken()), title);
            } else {
                ToastUtils.show("登录异常,请查看当前登录状态");
            }
        } else {
            // A supplied URL is opened as is, without a token check.
            X5WebActivity.launchPay(activity, 1, h5payUrl, title);
        }
    }

    public static void openPayUrl(Activity activity, String h5payUrl) {
        // Same as openVipPage.
        openVipPage(activity, h5payUrl);
    }

    /**
     * 查询账户的VIP状态（支付页关闭后），保存并通知已购买的内容
     *
     * @param context  Context
     * @param listener 查询结束回调，可为null
     */
    public static void requestVipStatus(Context context, final OnRequest4VipStatusEndListener listener) {
        // Passes null to LoadingObserver, so no progress dialog is shown.
        RetrofitUtils.getHttpService().getUserInfo(UserPrefManager.getToken())
                .compose(RxSchedulers.<BaseHttpResult<UserInfoIndex>>applySchedulers(context))
                .subscribe(new LoadingObserver<UserInfoIndex>(null) {
                    // The listener is called from this success path only: with the data and true
                    // when the status is "1", with the data and false otherwise, and with null and
                    // false when result is null.
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfoIndex> result) {
                        // A null result skips every save and event and reports failure to the
                        // listener.
                        if (result != null) {
                            // The cached user is updated in place and saved back, so fields not in
                            // this response are kept.
                            UserInfo userInfo = UserPrefManager.getUserInfo();
                            // When no user is cached, nothing is saved or posted and the listener
                            // is not called.
                            if (userInfo != null) {
                                // Only the status "1" is written back and posts joinVip; each event
                                // follows the save, because subscribers read the stored user info.
                                // Other statuses leave the stored flag as it was.
                                String vipStatus = result.getData().getVip_status();
                                // Only "1" grants VIP; an empty or other status leaves the stored
                                // flag untouched, so a cached "1" is never cleared here.
                                if (!TextUtils.isEmpty(vipStatus) && vipStatus.equals("1")) {
                                    // The VIP flag is written and saved before joinVip is posted,
                                    // so subscribers reading UserPrefManager already see the new
                                    // status.
                                    userInfo.setIs_vip(result.getData().getVip_status());
                                    UserPrefManager.saveUserInfo(userInfo);
                                    EventBus.getDefault().post(new MessageEvent("joinVip", true));
                                    if (listener != null) {
                                        listener.onVipStatusEnd(result.getData(), true);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onVipStatusEnd(result.getData(), false);
                                    }
                                }
                                // 购买了21天课或精品课
                                if (isVipStatus(result.getData().getVip_21day())) {
                                    // Same grant-only rule for the 21-day course: "0" never clears
                                    // a stored "1".
                                    userInfo.setVip_21day(result.getData().getVip_21day());
                                    UserPrefManager.saveUserInfo(userInfo);
                                    EventBus.getDefault().post(new MessageEvent("joinDay21", true));
                                }
                                // Same grant-only rule for elite content, using isElite, which
                                // also accepts only "1".
                                if (isElite(result.getData().getElite())) {
                                    userInfo.setElite(result.getData().getElite());
                                    UserPrefManager.saveUserInfo(userInfo);
                                    EventBus.getDefault().post(new MessageEvent("joinElite", true));
                                }
                            }
                            // Saved once more after all branches, so the stored copy matches
                            // userInfo even when none of the flags changed.
                            UserPrefManager.saveUserInfo(userInfo);
                        } else {
                            // The listener may be null, as documented, so every call is guarded.
                            if (listener != null) {
                                listener.onVipStatusEnd(null, false);
                            }
                        }
                    }
                });
    }


    /**
     * 当前列表的页面类型（1 发现），请求列表前设置
     */
    private static int pageType;

    /**
     * Static and unsynchronized, so the value last written by any screen is the one every other
     * caller sees.
     */
    public static void setPageType(int type) {
        pageType = type;
    }

    public static boolean isElite(String value) {
        // Same rule as isVipStatus: null or "" give false, otherwise exact "1".
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            return value.equals("1");
        }
    }

    public static void openLearnInfo(Activity activity, String learnType, String id, int surplus21day) {
        // Any null argument returns silently without opening a screen or showing a message.
        if (activity == null || learnType == null || id == null) {
            return;
        }
        Intent intent = new Intent(activity, LearnInfoActivity.class);
        intent.putExtra("learnType", learnType);
        intent.putExtra("id", id);
        // surplus21day is sent as an int extra; every caller in this class passes 0.
        intent.putExtra("surplus21day", surplus21day);
        activity.startActivity(intent);
    }

    public static void openLearnByType(Activity activity, String learnType, String id, int surplus21day) {
        // Same as openLearnInfo.
        openLearnInfo(activity, learnType, id, surplus21day);
    }

    public static void startDetailByType(Activity activity, String learnType, String id, int surplus21day) {
        // Same as openLearnInfo.
        openLearnInfo(activity, learnType, id, surplus21day);
    }


    public static void openLearnInfoWithComment(Activity activity, String id, String commentId) {
        // Unlike openLearnInfo, no learnType extra is sent, and a null commentId is passed
        // through.
        if (activity == null || id == null) {
            return;
        }
        Intent intent = new Intent(activity, LearnInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("commentId", commentId);
        activity.startActivity(intent);
    }

    /**
     * 格式化音频时长
     *
     * @param audioLength String 音频时长
     * @return 格式化后的时长
     */
    public static String formatAudioLength(String audioLength) {
        // Empty input shows as "00:00" without calling TimeUtils.
        if (TextUtils.isEmpty(audioLength)) {
            return "00:00";
        } else {
            try {
                // The number is floored to whole units before formatting, so "125.7" is formatted
                // as 125 and "-1.5" as -2.
                double number = Double.parseDouble(audioLength);
                long timeNum = (long) Math.floor(number);
                return TimeUtils.formatDurationShort(timeNum);
            } catch (Exception e) {
                e.printStackTrace();
                return audioLength;
            }
        }
    }

    /**
     * Maps each LearnPlayListBean in result's data to a RowsBean in the same order, stamping every
     * row with pageType and using share_img as the row image; result and its data must be
     * non-null, and empty data gives an empty list.
     */
    @NonNull
    public static List<PlayListBean.RowsBean> convertToPlayList(BaseHttpResult<List<LearnPlayListBean>> result, String pageType) {
        // A fresh list is built on each call, so callers may modify it freely.
        List<PlayListBean.RowsBean> list = new ArrayList<>();
        for (LearnPlayListBean learnList : result.getData()) {
            PlayListBean.RowsBean bean = new PlayListBean.RowsBean();
            bean.setItem_id(learnList.getId());
            bean.setItem_type(pageType);
            bean.setAudio_length(learnList.getAudio_length());
            bean.setAudio_address(learnList.getAudio_address());
            bean.setImg(learnList.getShare_img());
            bean.setName(learnList.getName());
            list.add(bean);
        }
        return list;
    }

    /**
     * Same as convertToPlayList; no rows are dropped.
     */
    @NonNull
    public static List<PlayListBean.RowsBean> filterPlayList(BaseHttpResult<List<LearnPlayListBean>> result, String pageType) {
        return convertToPlayList(result, pageType);
    }


    /**
     * 解码音频地址(音频地址:base64解密)
     *
     * @param audioAddress String
     * @return String
     */
    public static String decodeAudioAddress(String audioAddress) {
        // Any non-empty text not starting with "http" is treated as Base64 of RSA ciphertext;
        // "https" addresses also start with "http" and stay plain.
        if (isEncrypted(audioAddress)) {
            byte[] decodeAddress = Base64.decode(audioAddress, Base64.NO_WRAP);
            // The decrypted text replaces the address; decryption errors are left to
            // RSAUtils.decrypt.
            audioAddress = RSAUtils.decrypt(decodeAddress);
        }
        // Null, empty and http addresses come back unchanged.
        return audioAddress;
    }

    public static String decodeAddress(String address) {
        // Same as decodeAudioAddress.
        return decodeAudioAddress(address);
    }


    public static boolean isEncrypted(String address) {
        // A case-sensitive prefix test: "HTTP..." or "ftp:..." count as encrypted.
        return !TextUtils.isEmpty(address) && !address.startsWith("http");
    }

    /**
     * 停止播放器后台服务
     */
    public static void stopLocalPlayService() {
        // The application context is used; stopService on a service that is not running simply
        // does nothing.
        Intent intent = new Intent(BaseApplication.getInstance(), LocalPlayService.class);
        BaseApplication.getInstance().stopService(intent);
    }

    public static void stopPlay() {
        // Same as stopLocalPlayService.
        stopLocalPlayService();
    }


    /**
     * 格式化会员时间
     */
    public static String formatVipEndTime(String vipEndTime) {
        // Empty input gives "".
        if (TextUtils.isEmpty(vipEndTime)) {
            return "";
        } else {
            try {
                // Input is taken as seconds and scaled to milliseconds, so "86400" becomes
                // 86400000 before TimeUtils.formatDashDate; values above Long.MAX_VALUE / 1000
                // wrap around silently.
                long mmSeconds = Long.parseLong(vipEndTime) * 1000;
                vipEndTime = TimeUtils.formatDashDate(mmSeconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return vipEndTime;
    }

    public static String formatInviteUrl(String shareUrl, String userId, int inviteType) {
        // Values are concatenated as given, without encoding; for example ("s", "42", 1) gives
        // "s?id=42&inviteType=1", and a null userId becomes "null".
        return shareUrl + "?id=" + userId + "&inviteType=" + inviteType;
    }

    /**
     * 处理手机号,显示为188****7777那种格式
     *
     * @param phoneNum 手机号
     */
    public static String maskPhone(String phoneNum) {
        // Anything RegexUtils.isMobileExact rejects gives "" rather than the original text.
        if (!TextUtils.isEmpty(phoneNum) && RegexUtils.isMobileExact(phoneNum)) {
            // Keeps the first three characters and everything from index 7, so "13900001234"
            // becomes "139****1234".
            return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        } else {
            return "";
        }
    }

    /**
     * 处理推送信息
     *
     * @param activity 上下文
     * @param pushMsg  推送消息
     */
    public static void handlePushMessage(BaseActivity activity, String pushMsg) {
        // A null activity or an empty message is ignored.
        if (!TextUtils.isEmpty(pushMsg) && activity != null) {
            // Whatever GsonUtils.fromJson throws on malformed JSON is not caught here.
            PushBean pushBean = GsonUtils.fromJson(pushMsg, PushBean.class);
            int newsType = pushBean.getNews_type();
            String contentId = pushBean.getContent_id(); //知识id

            // Codes 4 and anything above 8 are ignored.
            switch (newsType) {
                case 1:
                    //知识详情
                    openFindDetail(activity, 1, pushBean.getContent_id());
                    break;
                case 2:
                    //分类id
                    openCourseTypeOrDetail(activity, pushBean.getCourse_type_id(), contentId);
                    break;
                case 3:
                    // Code 3 opens the activity URL in X5WebActivity with an empty title.
                    X5WebActivity.launch(activity, pushBean.getActivity_url(), "");
                    break;
                case 5:
                    // "-100" opens the whole 21-day section instead of one lesson.
                    if (isSpecialContentId(contentId)) {
                        //每日21天
                        activity.openActivity(Day21Activity.class);
                    } else {
                        openLearnInfo(activity, "1", pushBean.getContent_id(), 0);
                    }
                    break;
                case 6:
                    //每日预习
                    if (isSpecialContentId(contentId)) {
                        //每日预习消息
                        activity.openActivity(PreLearnActivity.class);
                    } else {
                        openLearnInfo(activity, "2", pushBean.getContent_id(), 0);
                    }
                    break;
                case 7:
                    //签到
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                    break;
                case 8:
                    //知识问答与讨论
                    openQuestionDetail(activity, pushBean.getContent_id());
                    break;
            }
        }
    }

    /**
     * 问答详情
     *
     * @param context Context
     * @param tagId 问答标签id
     */
    public static void openQuestionDetail(Context context, String tagId) {
        // Callers should pass an Activity: the Intent gets no FLAG_ACTIVITY_NEW_TASK, which
        // Android needs when starting an activity from other contexts.
        Intent qaIntent = new Intent(context, QuestionDetailActivity.class);
        qaIntent.putExtra("id", tagId);
        context.startActivity(qaIntent);
    }

    /**
     * 是否是特殊id
     * @return boolean
     */
    public static boolean isSpecialContentId(String contentId) {
        // Exact match with "-100"; null and "" give false.
        return !TextUtils.isEmpty(contentId) && contentId.equals("-100");
    }

    public static void openCourseTypeOrDetail(BaseActivity activity, String typeId, String contentId) {
        // A logged-out user gets a toast and the login screen, and nothing else opens.
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            ToastUtils.show("请先登录");
            activity.openActivity(LoginActivity.class);
            return;
        }
        // "-100" opens the category list with typeId under the key supplied by
        // BookTypeDetailListActivity.Companion.
        if (isSpecialContentId(contentId)) {
            Bundle bundle = new Bundle();
            bundle.putString(BookTypeDetailListActivity.Companion.getExtraTypeIdKey(), typeId);
            activity.openActivity(BookTypeDetailListActivity.class, bundle);
        } else {
            // Any other id opens FindLearnDetailActivity through pageType 3.
            openFindDetail(activity, 3, contentId);
        }
    }

    /**
     * 推荐位：contentId为-100时打开分类列表，否则打开详情
     */
    public static void openRecommend(BaseActivity activity, String typeId, String contentId) {
        // Same as openCourseTypeOrDetail.
        openCourseTypeOrDetail(activity, typeId, contentId);
    }


    /**
     * 格式化vip到期时间:将 yyyy-MM-dd HH:mm:ss 修改为：yyyy.MM.dd
     *
     * @param vipEndTime String
     * @return yyyy.MM.dd
     */
    public static String formatDateDot(String vipEndTime) {
        String formatDate;
        // Text without a space is returned unchanged, as it cannot match the full date-time
        // pattern.
        if (!TextUtils.isEmpty(vipEndTime) && vipEndTime.contains(" ")) {
            // Both formats are created per call because SimpleDateFormat is not thread-safe; both
            // use the default time zone, so the date is not shifted.
            SimpleDateFormat formatBefore = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatAfter = new SimpleDateFormat("yyyy.MM.dd");

            try {
                Date date = formatBefore.parse(vipEndTime);
                formatDate = formatAfter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // Unparsable text is returned as given.
                formatDate = vipEndTime;
            }
        } else {
            formatDate = vipEndTime;
        }
        return formatDate;
    }

    /**
     * 跳转知识分类列表
     *
     * @param activity BaseActivity
     * @param id       知识分类id
     */
    public static void openBookTypeDetail(BaseActivity activity, String id, @Nullable String title) {
        // Logged-out users are sent to login except for id "12", which is open to everyone.
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            if (!"12".equals(id)) {
                ToastUtils.show("请先登录");
                activity.openActivity(LoginActivity.class);
                return;
            }
        }
        // Ids "15" and "16" open dedicated screens instead of the generic list, and title is
        // ignored for them.
        if ("15".equals(id)) {
            //每日21
            activity.openActivity(Day21Activity.class);
        } else if ("16".equals(id)) {
            //每日预习问题内容
            activity.openActivity(PreLearnActivity.class);
        } else {
            // Any other id opens the generic category list; title may be null.
            Intent intent = new Intent(activity, BookTypeDetailListActivity.class);
            intent.putExtra(BookTypeDetailListActivity.Companion.getExtraTypeIdKey(), id);
            intent.putExtra(BookTypeDetailListActivity.Companion.getExtraTypeTitleKey(), title);
            activity.startActivity(intent);
        }
    }

    public static void openCourseType(BaseActivity activity, String id, @Nullable String title) {
        // Same as openBookTypeDetail.
        openBookTypeDetail(activity, id, title);
    }


    /**
     * 处理跳转类型
     *
     * @param activity  上下文
     * @param jumpType  类型 1:知识，2:知识分类，3：H5活动页，6:每日一课，7:每日预习
     * @param itemId    itemId(1,2,6,7需要itemId跳转过去获取数据)
     * @param actionUrl h5跳转link
     */
    public static void handleJumpType(Activity activity, String jumpType, String itemId, String actionUrl) {
        // Null or empty jumpType does nothing, which also protects the String switch from a null.
        if (TextUtils.isEmpty(jumpType)) return;
        switch (jumpType) {
            case "1":
                //知识
                openFindDetail(activity, 3, itemId);
                break;
            case "2":
                //知识分类
                openFindDetail(activity, 1, itemId);
                break;
            case "3":
                //活动
                X5WebActivity.launch(activity, actionUrl, null);
                break;
            case "6":
                //每日一课
                openLearnInfo(activity, "1", itemId, 0);
                break;
            case "7":
                //每日预习
                openLearnInfo(activity, "2", itemId, 0);
                break;
        }
    }

    public static void openBanner(Activity activity, String jumpType, String itemId, String actionUrl) {
        // Same as handleJumpType.
        handleJumpType(activity, jumpType, itemId, actionUrl);
    }


    public static void copyToClipboard(String clipTxt) {
        // Uses the application context, so it works without an Activity; "Label" is the clip's
        // user-visible label.
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
        ClipData clipData = ClipData.newPlainText("Label", clipTxt);
        cm.setPrimaryClip(clipData);
    }

    /**
     * 格式化播放次数
     *
     * @param playCount String
     * @return String
     */
    public static String formatPlayCountChinese(String playCount) {
        // Null or empty input gives "".
        String formatCount;
        if (TextUtils.isEmpty(playCount)) {
            return "";
        } else {
            try {
                // Counts with more than 8 digits drop the last 7 and divide by 10, truncating:
                // "123456789" becomes "12", then 1.2, shown as "1.2亿"; thresholds use string
                // length, so leading zeros count.
                if (playCount.length() > 8) {
                    formatCount = playCount.substring(0, playCount.length() - 7);
                    float playCountInt = Float.parseFloat(formatCount);
                    playCountInt = playCountInt / 10;
                    formatCount = playCountInt + "亿";
                } else if (playCount.length() > 4) {
                    formatCount = playCount.substring(0, playCount.length() - 3);
                    float playCountInt = Float.parseFloat(formatCount);
                    playCountInt = playCountInt / 10;
                    formatCount = playCountInt + "万";
                } else {
                    formatCount = playCount;
                }
            } catch (Exception e) {
                // Non-numeric text is returned unchanged.
                e.printStackTrace();
                formatCount = playCount;
            }
            return formatCount;
        }
    }

    public static String formatCountK(String inputCount) {
        String formatCount;
        if (TextUtils.isEmpty(inputCount)) {
            return "";
        } else {
            try {
                // More than 6 characters: drop 3 and divide by 10, so "1234567" becomes 123.4W;
                // Float.toString switches to exponent notation once the shortened value reaches
                // 10^7.
                if (inputCount.length() > 6) {
                    formatCount = inputCount.substring(0, inputCount.length() - 3);
                    float playCountInt = Float.parseFloat(formatCount);
                    playCountInt = playCountInt / 10;
                    formatCount = playCountInt + "W";
                } else if (inputCount.length() > 3) {
                    formatCount = inputCount.substring(0, inputCount.length() - 2);
                    float playCountInt = Float.parseFloat(formatCount);
                    playCountInt = playCountInt / 10;
                    formatCount = playCountInt + "K";
                } else {
                    formatCount = inputCount;
                }
            } catch (Exception e) {
                e.printStackTrace();
                formatCount = inputCount;
            }
            return formatCount;
        }
    }

    /**
     * 转换价格为Double
     *
     * @param price 书籍价格String
     * @return Double
     */
    public static Double parsePrice(String price) {
        // Null or empty input gives 0.0, which is boxed on return.
        double res = 0;
        if (TextUtils.isEmpty(price)) {
            return res;
        }

        try {
            // Text that fails to parse is logged and also gives 0.0, so callers cannot tell it
            // from a real zero.
            res = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 价格为整数时返回整数字符串，否则返回浮点字符串
     *
     * @param price Double
     * @return String
     */
    public static String formatPrice(Double price) {
        // price must be non-null, because it is unboxed here; whole values such as 12.0 give "12".
        if (price - price.intValue() == 0) {
            return String.valueOf(price.intValue());
        }
        // Other values print through float, so 12.5 gives "12.5"; values beyond the int range also
        // take this path, since intValue clamps them.
        return String.valueOf(price.floatValue());
    }

    /**
     * 格式化价格字符：若是整数型，返回字符串整数，若是浮点型，返回字符串浮点
     *
     * @param price String
     * @return String
     */
    public static String formatPriceString(String price) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(price)) {
            return "";
        }

        // Unlike parsePrice, a NumberFormatException for non-numeric text is not caught here.
        Float priceFloat = Float.parseFloat(price);
        // Whole numbers drop their decimals, so "12.00" gives "12".
        if (priceFloat - priceFloat.intValue() == 0) {
            return String.valueOf(priceFloat.intValue());
        }
        // Otherwise the original text is returned, so "12.50" keeps its trailing zero.
        return price;
    }

    public static void openActivityIfLoggedIn(BaseActivity activity, Class<?> cls) {
        // Logged-out users get a toast and the login screen instead of cls.
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            com.blankj.utilcode.util.ToastUtils.showShort("请先登录");
            activity.openActivity(LoginActivity.class);
        } else {
            activity.openActivity(cls);
        }
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        // No login check is made here.
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * The id goes in the extra "id", as for the other detail screens.
     */
    public static void startActivityWithId(Activity activity, Class<?> cls, String id) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    public static void openLinkOrActivity(BaseActivity activity, Class<?> cls, String link) {
        // isLink can itself send the user to login and return false, in which case cls is
        // also opened.
        if (isLink(link)) {
            X5WebActivity.launch(activity, link, "");
        } else {
            activity.openActivity(cls);
        }
    }

    public static boolean isLink(String link) {
        // Non-http links give false without side effects.
        if (TextUtils.isEmpty(link) || !link.startsWith("http")) {
            return false;
        } else {
            // A logged-out user is sent to login from the top activity, and false is still
            // returned.
            if (TextUtils.isEmpty(UserPrefManager.getToken())) {
                com.blankj.utilcode.util.ToastUtils.showShort("请先登录");
                Activity activity = ActivityUtils.getTopActivity();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return false;
            } else {
                return true;
            }
        }
    }

    public static void savePicture(Activity activity, String picUrl) {
        // ".png" is appended to the URL's file name, so "a/b/c.jpg" is saved as "c.jpg.png".
        String picName = getFileNameFromUrl(picUrl) + ".png";
        // An existing file with that name stops the save, so a different picture with the same
        // name is not saved.
        if (FileUtils.isFileExists(AppPathHelper.getPictureDir() + picName)) {
            com.blankj.utilcode.util.ToastUtils.showShort("您已经保存过啦");
        } else {
            new RxObservable<String>().fromCallable(new RxCallable<String>() {
                @Override
                public String call() throws Exception {
                    // Integer.MIN_VALUE for both sizes asks Glide for the original size; get()
                    // blocks this callable until loading finishes or fails.
                    Bitmap bitmap = GlideApp.with(activity).asBitmap().load(picUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    return AppPathHelper.saveBitmap(activity, bitmap, AppPathHelper.getPictureDir(), picName);
                }
            }).subscribe(new RxObserver<String>() {
                @Override
                public void onNext(String s) {
                    // Only success is reported; no failure toast is shown here.
                    com.blankj.utilcode.util.ToastUtils.showShort("图片保存成功");
                }
            });
        }
    }

    /**
     * Example: ["a", "b"] builds "a,b," and the trailing comma is then removed, giving "a,b"; an
     * empty list gives "". Items are not escaped, and a null item appears as "null".
     */
    public static String joinWithComma(@NotNull List<String> mInputList) {
        StringBuilder sb = new StringBuilder();
        for (String item : mInputList) {
            sb.append(item);
            sb.append(",");
        }

        String res = sb.toString();
        // Only one trailing comma is removed, so a last item "x," leaves "x," in the result.
        if (res.endsWith(",")) {
            res = res.substring(0, res.length() - 1);
        }

        return res;
    }

    public static String parseList2server(@NotNull List<String> mInputList) {
        // Same as joinWithComma.
        return joinWithComma(mInputList);
    }


    public static String getBuyScore() {
        // The stored "buyScore" value wins; ApiH5.toBuyIntegral() is evaluated on every call as
        // the default.
        return SPUtils.getInstance().getString("buyScore", ApiH5.toBuyIntegral());
    }

    public static void openByType(BaseActivity activity, String type, String id, String commentId) {
        // An empty type or id does nothing.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
            return;
        }

        // "1" and "3" open the detail screens with pageType 1 and 3, "2" opens LearnInfoActivity
        // with the comment id, and any other type is ignored.
        if (type.equals("1")) {
            //知识
            openFindDetailWithComment(activity, 1, id, commentId);
        }else if (type.equals("2")) {
            openLearnInfoWithComment(activity, id, commentId);
        }else if (type.equals("3")) {
            //知识
            openFindDetailWithComment(activity, 3, id, commentId);
        }
    }

    /**
     * 每日课程类内容按学习类型打开详情
     */
    public static void openByType(BaseActivity activity, String learnType, String id, int surplus21day) {
        // This overload is chosen when the last argument is an int rather than a comment id; it
        // behaves like openLearnInfo.
        openLearnInfo(activity, learnType, id, surplus21day);
    }

    public static void openDailyShare(Context context, String id) {
        // The extra key comes from DailyShareActivity.Companion.getID() rather than "id".
        Intent intent = new Intent(context, DailyShareActivity.class);
        intent.putExtra(DailyShareActivity.Companion.getID(), id);
        context.startActivity(intent);
    }

    public static void openBookComment(Context context, String id, String commentId) {
        // Same Activity-context rule as openQuestionDetail.
        Intent intent = new Intent(context, FindBookCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    public static void setupWebView(NestedScrollWebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled, so pages loaded here can run scripts.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);//隐藏缩放按钮
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setSupportZoom(false);//不支持缩放
        settings.setBlockNetworkImage(false);//支持图片
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        mWebView.setWebChromeClient(new WebChromeClient());
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        // NORMAL layout plus overview mode lets wide pages shrink to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // setMixedContentMode exists from Lollipop on, hence the version check; mixed http content
        // is then always allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Returns a boxed Boolean: false after showing the login dialog when there is no token, true
     * otherwise.
     */
    public static Boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            // If showing the dialog fails, the exception is swallowed inside showLoginDialog and
            // false is still returned.
            showLoginDialog(activity);
            return false;
        }
        return true;
    }
}
