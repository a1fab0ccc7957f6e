/*
 * Builds a share card inside a plain AlertDialog. The dialog is shown at once, its window content
 * is replaced by dialog_signdetail on a transparent background, and four share targets are wired
 * to onClick. bindSignData or bindShareData then fills the card's top image, its QR code and its
 * texts; both encode an ApiH5.getLearnDetailURL into a square QR bitmap whose side is the x181
 * dimension. Each share tap notifies the optional ShareBaseClickListener and dismisses, and
 * getShareView returns the card's container view.
 */
package com.dorvefen.reader.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.call.ShareBaseClickListener;
import com.dorvefen.reader.data.api.ApiH5;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.QRCodeUtil;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.Objects;

public class SignDetailDialog implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    private AlertDialog dialog;
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private ShareBaseClickListener listener;

    public SignDetailDialog(Context context) {
        this.context = context;
        // The listener field is not set yet, so taps before setListener only dismiss.
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before the window content is set, so the custom layout replaces the
        // one AlertDialog installs on its first show. The findViewById calls below depend on that
        // custom layout being in place.
        dialog.show();
        Window window = dialog.getWindow();
        if (!assertionsOff && window == null) {
            throw new AssertionError();
        }
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(R.layout.dialog_signdetail);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Only four targets are wired and the card has no cancel entry. Because the dialog is
        // cancelable, it closes through a touch outside or the back key.
        dialog.findViewById(R.id.rl_sinaWeibo).setOnClickListener(this);
        dialog.findViewById(R.id.rl_QQ).setOnClickListener(this);
        dialog.findViewById(R.id.rl_wxchat).setOnClickListener(this);
        dialog.findViewById(R.id.rl_wxmonent).setOnClickListener(this);
        this.attachContext(context);
    }

    private void attachContext(Context context) {
    }

    /**
     * The constructor has already shown the dialog once, so this call matters after a dismiss.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dialog.show();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    public void bindSignData(MySignData.SignImgBean selectSignBean, int qrCodeDimen) {
        if (PatchProxy.proxy(new Object[]{selectSignBean, new Integer(qrCodeDimen)}, this, quickRedirect, false, 326, new Class[]{MySignData.SignImgBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView topBgView = (ImageView) this.dialog.findViewById(R.id.imv_top_bg);
        GlideUtils.loadNoAnimRoundImageView(this.context, topBgView, selectSignBean.getImg(), (int) ValuesUtil.getDimension(this.context, R.dimen.x7), false, false, true, true);
        ((ImageView) this.dialog.findViewById(R.id.imv_qrcode))
                .setImageBitmap(QRCodeUtil.createQRImage(ApiH5.getLearnDetailURL(String.valueOf(selectSignBean.getId()),
                String.valueOf(selectSignBean.getType())), (int) ValuesUtil.getDimension(this.context, R.dimen.x181),
                (int) ValuesUtil.getDimension(this.context, R.dimen.x181), ValuesUtil.getColor(this.context, R.color.black)));
        ((TextView) this.dialog.findViewById(R.id.tv_share_nickname))
                .setText(Objects.requireNonNull(UserPrefManager.getUserInfo()).nickname);
        ((TextView) this.dialog.findViewById(R.id.tv_share_content)).setText(Objects.requireNonNull(selectSignBean.getName()));
        ((TextView) this.dialog.findViewById(R.id.tv_share_tips)).setText(Objects.requireNonNull(selectSignBean.getContent()));
    }

    /**
     * Fills the card for a shared book. The top image is the bundled share_book_icon, rounded at
     * once through GlideUtils.createRoundBitmap. The QR encodes learnId together with qrData, and
     * the cover URL loads into the book icon view. Unlike bindSignData, a missing user or nickname
     * does not throw.
     */
    public void bindShareData(String coverUrl, String name, String content, String learnId, String qrData, String shareContent) {
        if (PatchProxy.proxy(new Object[]{coverUrl, name, content, learnId, qrData, shareContent}, this, quickRedirect, false, 327, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((ImageView) this.dialog.findViewById(R.id.imv_top_bg))
                .setImageBitmap(GlideUtils.createRoundBitmap(BitmapFactory.decodeResource(App.getInstance().getResources(),
                R.drawable.share_book_icon), (int) ValuesUtil.getDimension(this.context, R.dimen.x7), false, false, true, true));
        ((ImageView) this.dialog.findViewById(R.id.imv_qrcode))
                .setImageBitmap(QRCodeUtil.createQRImage(ApiH5.getLearnDetailURL(learnId, qrData), (int) ValuesUtil.getDimension(this.context, R.dimen.x181),
                (int) ValuesUtil.getDimension(this.context, R.dimen.x181), ValuesUtil.getColor(this.context, R.color.black)));
        TextView nicknameView = (TextView) this.dialog.findViewById(R.id.tv_share_nickname);
        UserInfo userInfo = UserPrefManager.getUserInfo();
        // When the user or the nickname is null or empty, the nickname view keeps whatever it
        // already showed: the layout text, or an earlier bind's value.
        if (userInfo != null && userInfo.nickname != null && !userInfo.nickname.equals("")) {
            nicknameView.setText(userInfo.nickname);
        }

        ((TextView) this.dialog.findViewById(R.id.tv_share_content)).setText(shareContent);
        ImageView bookIconView = (ImageView) this.dialog.findViewById(R.id.imv_share_bookIcon);
        GlideUtils.loadNoAnimRoundImageView(this.context, bookIconView, coverUrl, (int) ValuesUtil.getDimension(this.context, R.dimen.x7), false, false, true, true);
        ((TextView) this.dialog.findViewById(R.id.tv_share_name)).setText(name);
        ((TextView) this.dialog.findViewById(R.id.tv_share_tipscontent)).setText(content);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 328, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every case notifies the listener first and then calls this class's dismiss, which a
        // loaded patch can also take over.
        switch(v.getId()) {
            case R.id.rl_QQ:
                if (this.listener != null) {
                    this.listener.onQqClick();
                }
                dismiss();
                break;
            case R.id.rl_sinaWeibo:
                if (this.listener != null) {
                    this.listener.onWeiboClick();
                }
                dismiss();
                break;
            case R.id.rl_wxchat:
                if (this.listener != null) {
                   listener.onWechatClick();
                }
                dismiss();
                break;
            case R.id.rl_wxmonent:
                if (this.listener != null) {
                    listener.onMomentsClick();
                }
                dismiss();
                break;
        }
    }

    public void setListener(ShareBaseClickListener listener) {
    this.listener=listener;
    }

    public View getShareView() {
        // A handled patch supplies the returned view in place of the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 329, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Call this after a bind method, so the returned container already holds the card's image,
        // QR code and texts.
        return this.dialog.findViewById(R.id.ll_shareView);
    }
}
