/*
 * Drives the friends screen and sharing of the invitation. One request fetches the invite links
 * and user info for the view. Another fetches share content and, on success, opens a share dialog
 * whose buttons call ShareInitUtils.shareWebPage with the shared shareListener. When a share
 * completes, that listener calls recordShare and then shows a success text; errors and cancels
 * only show a text. Each request sends the token from UserPrefManager, and each request failure
 * shows the server's message in the view.
 */
package com.dorvefen.reader.mvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvefen.reader.R;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.call.ShareBaseClickListener;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.InvationShareBean;
import com.dorvefen.reader.data.entity.main.MineMyFriendEntity;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.dialog.ShareMethodDialog;
import com.dorvefen.reader.mvp.contract.MineFriendsContract;
import com.dorvefen.reader.mvp.model.MineFriendsModel;
import com.dorvefen.reader.share.ShareInitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.HashMap;

/**
 * 我的- 我的好友
 */
public class MineFriendsPresenter extends BasePresenter<MineFriendsContract.View, MineFriendsContract.Model> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Supplies the model behind getModel(). A supported PatchProxy result replaces the new
     * MineFriendsModel.
     */
    @Override
    public MineFriendsContract.Model createModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 719, new Class[0], MineFriendsContract.Model.class);
        if (proxyResult.isSupported) {
            return (MineFriendsContract.Model) proxyResult.result;
        }
        return new MineFriendsModel();
    }


    public int pageIndex = 1;

    /**
     * Asks the model's getMyFriend2 for the current token's data. On success the view receives the
     * two invite links first and the user info second; on failure it receives only the message.
     */
    public void loadFriends(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 720, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getModel().getMyFriend2(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MineMyFriendEntity>(getView(), false) {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(BaseHttpResult<MineMyFriendEntity> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 724, new Class[]{BaseHttpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Both the result object and its data are checked before the getters below.
                        if (result != null && result.getData() != null) {
                            getView().showInviteLinks(result.getData().getRead_link(), result.getData().getDirect_link());
                            getView().showUserInfo(result.getData().getUser_info());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int code) {
                        // No state is rolled back here, unlike the paged collection list; the view
                        // only receives the message.
                        if (PatchProxy.proxy(new Object[]{msg, new Byte(netError ? (byte) 1 : (byte) 0), new Integer(code)}, this, patchRedirect, false, 725, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * 请求分享内容
     */
    public void loadShareInvitation(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 721, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The context is captured by the observer and used only after a successful response, to
        // build the dialog. A null result or null data opens nothing and shows no message.
        getModel().inviteShare(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<InvationShareBean>(getView(), false) {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(BaseHttpResult<InvationShareBean> result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 726, new Class[]{BaseHttpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (result != null && result.getData() != null) {
                            showShareDialog(context, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int code) {
                        if (PatchProxy.proxy(new Object[]{msg, new Byte(netError ? (byte) 1 : (byte) 0), new Integer(code)}, this, patchRedirect, false, 727, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed request opens no dialog; only the server message reaches the
                        // view.
                        getView().showMessage(msg);
                    }
                });
    }


    /**
     * 显示分享弹框
     */
    public void showShareDialog(Context context, InvationShareBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, patchRedirect, false, 722, new Class[]{Context.class, InvationShareBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown and its extra items are hidden before any listener is set. When the
        // bean has no share_info, the dialog stays open and this method sets no listener on it.
        ShareMethodDialog shareMethodDialog = new ShareMethodDialog(context);
        shareMethodDialog.show();
        shareMethodDialog.hideExtraItems();
        // Held in a final local so every click handler of the anonymous listener below can read
        // the same share info.
        final InvationShareBean.ShareInfoBean shareInfo = bean.getShare_info();
        if (shareInfo != null) {
            shareMethodDialog.setListener(new ShareBaseClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onWechatClick() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 728, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // All four buttons pass the same title, link and picture, with the app name
                    // read from resources through App.getContext() as the second text. Only the
                    // first argument differs: 1 for WeChat, 5 for Moments, 3 for QQ and 4 for
                    // Weibo. Every button hands the result to shareListener.
                    ShareInitUtils.shareWebPage(1, shareInfo.getTitle(), ValuesUtil.getString(App.getContext(), R.string.app_name), shareInfo.getLink(), shareInfo.getPicture(), shareListener);
                }

                @Override
                public void onMomentsClick() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 729, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ShareInitUtils.shareWebPage(5, shareInfo.getTitle(), ValuesUtil.getString(App.getContext(), R.string.app_name), shareInfo.getLink(), shareInfo.getPicture(), shareListener);
                }

                @Override
                public void onQqClick() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 730, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ShareInitUtils.shareWebPage(3, shareInfo.getTitle(), ValuesUtil.getString(App.getContext(), R.string.app_name), shareInfo.getLink(), shareInfo.getPicture(), shareListener);
                }

                @Override
                public void onWeiboClick() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 731, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ShareInitUtils.shareWebPage(4, shareInfo.getTitle(), ValuesUtil.getString(App.getContext(), R.string.app_name), shareInfo.getLink(), shareInfo.getPicture(), shareListener);
                }

                @Override
                public void onCopyLinkClick() {
                }
            });

        }
    }

    /**
     * One listener instance serves every button of every dialog this presenter opens. onComplete
     * is the only path into recordShare. Each callback ends by showing a fixed text: share
     * succeeded, share failed or share cancelled.
     */
    public PlatformActionListener shareListener = new PlatformActionListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (PatchProxy.proxy(new Object[]{platform, new Integer(i), hashMap}, this, patchRedirect, false, 732, new Class[]{Platform.class, Integer.TYPE, HashMap.class}, Void.TYPE).isSupported) {
                return;
            }
            // The share is recorded before the success text is shown. If recordShare's own request
            // later fails, its server message is shown as a separate message.
            recordShare();
            getView().showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (PatchProxy.proxy(new Object[]{platform, new Integer(i), throwable}, this, patchRedirect, false, 733, new Class[]{Platform.class, Integer.TYPE, Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            // The throwable and platform are not passed on; the view only gets the fixed failure
            // text.
            getView().showMessage("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (PatchProxy.proxy(new Object[]{platform, new Integer(i)}, this, patchRedirect, false, 734, new Class[]{Platform.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            getView().showMessage("分享取消");
        }
    };

    /**
     * Sends the token with the fixed values "4" and "1" to the model's shareTransmit4. Success is
     * ignored and failure shows the server message. Within this class it is called only from
     * shareListener.onComplete.
     */
    public void recordShare() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getModel().shareTransmit4(UserPrefManager.getToken(), String.valueOf(4), "1")
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                    }

                    @Override
                    public void onFailure(String msg, boolean netError, int code) {
                        if (PatchProxy.proxy(new Object[]{msg, new Byte(netError ? (byte) 1 : (byte) 0), new Integer(code)}, this, patchRedirect, false, 735, new Class[]{String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        getView().showMessage(msg);
                    }
                });
    }
}
