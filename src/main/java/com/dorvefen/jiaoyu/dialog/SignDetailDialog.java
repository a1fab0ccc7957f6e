/*
 * Shows a share sheet in a transparent AlertDialog that holds either a built card or a poster
 * image, each with a QR code of the learning detail URL for the given id and type. The constructor
 * shows the dialog and installs the layout. bindData then fills one of the two layouts. A tap on
 * any of the four share rows goes to the listener given by setShareClickListener, and then the
 * dialog closes. With no listener set, a tap only closes the dialog.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.utils.QRCodeUtil;
import com.galsatra.baselibs.utils.ValuesUtil;

public class SignDetailDialog implements View.OnClickListener {
    private Context context;
    private AlertDialog dialog;

    public SignDetailDialog(Context context) {
        this.context = context;
        // The dialog is shown before its window gets the custom layout, because AlertDialog
        // installs its own content when it is first created. Setting the layout afterward keeps
        // dialog_signdetail in place, so the findViewById calls below can find its views.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        Window window = dialog.getWindow();

        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dialog_signdetail);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // All four share rows route to onClick on this object, which tells them apart by view id.
        dialog.findViewById(R.id.rl_sinaWeibo).setOnClickListener(this);
        dialog.findViewById(R.id.rl_QQ).setOnClickListener(this);
        dialog.findViewById(R.id.rl_wxchat).setOnClickListener(this);
        dialog.findViewById(R.id.rl_wxmonent).setOnClickListener(this);
        init(context);
    }

    private void init( Context context ) {

    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Chooses the layout by poster_img: null or empty builds the custom card, and anything else
     * shows the poster. tips fills the card's content line and tipsContent its second text line.
     * shareimage and shareName are used only by the card. Every view is looked up on the dialog,
     * so this relies on the constructor having set the content.
     */
    public void bindData( String poster_img,String shareimage, String shareName, String tipsContent, String id, String type,String tips ) {
        ViewGroup layoutCustom = dialog.findViewById(R.id.layout_custom);
        ViewGroup layoutPoster = dialog.findViewById(R.id.layout_poster);

        if (TextUtils.isEmpty(poster_img)) {
            layoutCustom.setVisibility(View.VISIBLE);
            layoutPoster.setVisibility(View.GONE);

            ImageView imageView = dialog.findViewById(R.id.imv_top_bg);
            Bitmap bt = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.share_book_icon);
            // Rounds the bundled icon with the x7 dimension as radius. The same four flags are
            // passed for the remote book icon below, so both images are shaped alike.
            imageView.setImageBitmap(GlideUtils.roundBitmap(bt, (int) ValuesUtil.getDimension(context, R.dimen.x7), false, false, true, true));

            ImageView imv_qrcode = dialog.findViewById(R.id.imv_qrcode);
            // The QR bitmap is square, x181 wide and high, drawn in black, and encodes the detail
            // URL built from id and type. The poster branch builds the same code.
            imv_qrcode.setImageBitmap(QRCodeUtil.createQRCode(ApiH5.getLearnDetailURL(id,type),(int) ValuesUtil.getDimension(context, R.dimen.x181),(int) ValuesUtil.getDimension(context, R.dimen.x181), ValuesUtil.getColor(context,R.color.black)));

            TextView tv_share_nickname = dialog.findViewById(R.id.tv_share_nickname);
            UserInfo userInfo = UserPrefManager.getUserInfo();
            // An empty nickname leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(userInfo.nickname))
                tv_share_nickname.setText(userInfo.nickname);

            TextView tv_share_content = dialog.findViewById(R.id.tv_share_content);
            tv_share_content.setText(tips);

            ImageView imv_share_bookIcon = dialog.findViewById(R.id.imv_share_bookIcon);

            GlideUtils.loadRoundImage(context, imv_share_bookIcon, shareimage, (int) ValuesUtil.getDimension(context, R.dimen.x7), false, false, true, true);

            TextView tv_share_name = dialog.findViewById(R.id.tv_share_name);
            tv_share_name.setText(shareName);

            TextView tv_share_tipscontent = dialog.findViewById(R.id.tv_share_tipscontent);
            tv_share_tipscontent.setText(tipsContent);
        } else {
            layoutCustom.setVisibility(View.GONE);
            layoutPoster.setVisibility(View.VISIBLE);

            ImageView imv_qrcode = dialog.findViewById(R.id.iv_poster_qrcode);
            imv_qrcode.setImageBitmap(QRCodeUtil.createQRCode(ApiH5.getLearnDetailURL(id,type),(int) ValuesUtil.getDimension(context, R.dimen.x181),(int) ValuesUtil.getDimension(context, R.dimen.x181), ValuesUtil.getColor(context,R.color.black)));

            TextView tv_share_nickname = dialog.findViewById(R.id.tv_poster_nickname);
            UserInfo userInfo = UserPrefManager.getUserInfo();
            // In the poster, a non-empty nickname follows a fixed prefix; otherwise the layout
            // text stays.
            if (!TextUtils.isEmpty(userInfo.nickname))
                tv_share_nickname.setText("我是"+userInfo.nickname);

            TextView tvContent = dialog.findViewById(R.id.tv_poster_content);
            tvContent.setText("长按二维码，和我一起学习吧！");

            ImageView ivPoster = dialog.findViewById(R.id.iv_poster);
            // ic_empty is passed to GlideUtils.loadImage together with the poster address.
            GlideUtils.loadImage(context, ivPoster, poster_img, R.drawable.ic_empty);
        }
    }

    @Override
    public void onClick(View v) {
        // Each share row first calls its listener method when one is set and then dismisses. Ids
        // that fall to default leave the dialog open.
        switch (v.getId()) {
            default:
                break;
            case R.id.rl_sinaWeibo:
                if (shareListener != null) {
                    shareListener.shareSinaWeibo();
                }
                dismiss();
                break;
            case R.id.rl_QQ:
                if (shareListener != null) {
                    shareListener.shareQQ();
                }
                dismiss();
                break;
            case R.id.rl_wxmonent:
                if (shareListener != null) {
                    shareListener.shareWeChatMoments();
                }
                dismiss();
                break;
            case R.id.rl_wxchat:
                if (shareListener != null) {
                    shareListener.shareWeChat();
                }
                dismiss();
                break;
        }
    }

    private ShareBaseClickListener shareListener;

    public void setShareClickListener(ShareBaseClickListener linstener) {
        this.shareListener = linstener;
    }

    public View getShareView() {
        return dialog.findViewById(R.id.ll_shareView);
    }
}
