/*
 * Shows an invitation card with an image, two lines of text and a QR code that encodes an invite
 * URL for the logged-in user. The share data comes from the intent extra. If that extra is
 * missing, it is fetched from the server, which returns a free list and a paid list, and the first
 * entry matching inviteType is used. Sharing captures the card view as a bitmap and hands it to
 * the chosen platform. A completed share triggers a shareTransmit request. A full-screen popup
 * shows the invite guide web page.
 */
package com.dorvefen.jiaoyu.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.sharesdk.framework.Platform
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.ShareBaseClickListener
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.login.UserInfo
import com.dorvefen.jiaoyu.data.entity.main.InviteBean
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.dialog.ShareMethodDialog
import com.dorvefen.jiaoyu.share.ShareInitUtils
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ImageViewUtils
import com.dorvefen.jiaoyu.utils.ShareResultListener
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.QRCodeUtil
import com.galsatra.baselibs.utils.rxjava.RxObserver
import com.tencent.smtt.sdk.WebView
import com.trello.rxlifecycle2.LifecycleProvider
import kotlinx.android.synthetic.main.activity_invite_friends.*

/**
 * 邀请朋友
 */
class InviteFriendsActivity : BaseActivity(), View.OnClickListener {

    // Set only from the intent. typeFree selects the free share list, and any other value selects
    // the paid list.
    var inviteType: Int = 0
        private set
    var shareItem: UserInfoIndex.ShareItem? = null
    // One listener is shared by all five share buttons. On a completed share, it calls
    // shareTransmit with the user's token and fixed arguments.
    val platformActionListener: ShareResultListener = object : ShareResultListener() {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            RetrofitUtils.getHttpService().shareTransmit(UserPrefManager.getToken(), 4.toString(),"1")
                    .compose(RxSchedulers.applySchedulers(mActivity as LifecycleProvider<*>))
                    .subscribe(object : RxObserver<BaseHttpResult<BaseEmptyEntity>>() {
                        override fun onNext(t: BaseHttpResult<BaseEmptyEntity>) {
                            t.data
                        }
                    })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_invite_friends

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            // A missing extra defaults to typeFree (0).
            inviteType = it.getIntExtra(extraInviteType, typeFree)
            // The cast is to a nullable type, so a missing extra leaves shareItem null, and
            // initData then loads it from the server.
            shareItem = it.getSerializableExtra(extraInviteData) as UserInfoIndex.ShareItem?
        }
    }

    override fun initView() {
        setToolbarTitle("邀请好友")
        tvInviteGuide.setOnClickListener(this)
        tvInvite.setOnClickListener(this)
        val userInfo = UserPrefManager.getUserInfo()
        userInfo?.let {
            tvShareUser.text = "我是" + it.nickname
        }
        // When shareItem is still null, this does nothing. loadInviteInfo calls it again after the
        // data arrives.
        updateShareContent(userInfo)
    }

    private fun updateShareContent(userInfo: UserInfo) {
        shareItem?.let {
            GlideUtils.loadImage(mActivity, ivPic, it.share_img, R.drawable.ic_empty)
            tvShareContent.text = it.share_writing_one + "\n" + it.share_writing_two
            // The QR content combines the item's activity link, the user's id and inviteType.
            val qrCodeUrl = AppUtil.formatInviteUrl(it.activity_link, userInfo.id, inviteType)
            showQrCode(qrCodeUrl)
        }
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvInviteGuide -> showInviteGuidePop()
            R.id.tvInvite -> shareInviteCard()
        }
    }

    override fun initData() {
        // Fetches only when no item came with the intent.
        if (shareItem == null) {
            loadInviteInfo()
        }
    }

    private fun loadInviteInfo() {
        RetrofitUtils.getHttpService().getInviteInfo(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(mActivity as LifecycleProvider<*>))
                .subscribe(object : RxObserver<BaseHttpResult<InviteBean>>() {
                    override fun onNext(result: BaseHttpResult<InviteBean>) {
                        if (result.data != null) {
                            // For example, inviteType 0 takes free_shares[0], while 1 (typePay)
                            // takes pay_shares[0]. An empty list leaves shareItem null, and the
                            // card stays blank.
                            if (inviteType == typeFree) {
                                if (result.data.free_shares.isNotEmpty()) {
                                    shareItem = result.data.free_shares[0]
                                }
                            } else {
                                if (result.data.pay_shares.isNotEmpty()) {
                                    shareItem = result.data.pay_shares[0]
                                }
                            }

                            // Refreshes the card now that shareItem may be set.
                            UserPrefManager.getUserInfo().let {
                                updateShareContent(it)
                            }
                        }

                    }
                })
    }

    private fun showQrCode(url: String) {
        // Runs after the view has been laid out, so its width and height are real and the QR
        // bitmap matches the view's size.
        ivBarcode.post {
            val barcodeBitmap = QRCodeUtil.createQRCodeBitmap(url, ivBarcode.width, ivBarcode.height)
            ivBarcode.setImageBitmap(barcodeBitmap)
        }
    }

    private fun shareInviteCard() {
        // Captures the card as currently drawn, including the QR code, so the shared image matches
        // what is on screen.
        val shareBitmap = ImageViewUtils.getViewBitmap(cardView)
        showShareDialog(this, shareBitmap)
    }

    private fun showShareDialog(context: Context, bitmap: Bitmap) {
        ShareMethodDialog(context).apply {
            show()
            // Only the platform buttons are used here. Copy link does nothing.
            hideBottomArea()
            setShareListener(object : ShareBaseClickListener {
                override fun onWeChat() {
                    // The first argument selects the share target: 1 for WeChat, 5 for Moments, 4 for
                    // QQ (QZone passes 4 too, as on the other share panels) and 3 for Weibo.
                    ShareInitUtils.onShareBitmapPic(1, bitmap, "", platformActionListener)
                }

                override fun onWeChatMoments() {
                    ShareInitUtils.onShareBitmapPic(5, bitmap, "", platformActionListener)
                }

                override fun onQq() {
                    ShareInitUtils.onShareBitmapPic(4, bitmap, "", platformActionListener)
                }

                override fun onQZone() {
                    ShareInitUtils.onShareBitmapPic(4, bitmap, "", platformActionListener)
                }

                override fun onSinaWeibo() {
                    ShareInitUtils.onShareBitmapPic(3, bitmap, "", platformActionListener)
                }

                override fun onCopyLink() {

                }

            })
        }

    }

    // Builds a new full-screen popup on each tap. Its close button dismisses it.
    private fun showInviteGuidePop() {
        val popLayout: View = LayoutInflater.from(this).inflate(R.layout.pop_invite_guide, null)
        val inviteGuidePop = PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val webview = popLayout.findViewById<WebView>(R.id.wv_content)


        popLayout.findViewById<View>(R.id.tv_close).setOnClickListener {
            inviteGuidePop.dismiss()
        }

        // Loads the invite guide page into the popup's WebView.
        webview.loadUrl(ApiH5.getInviteGuide())
        AppUtil.initPopupWindow(inviteGuidePop)
        // The anchor view only supplies the window. Gravity.CENTER with zero offsets centres the
        // popup on the screen.
        inviteGuidePop.showAtLocation(tvInviteGuide, Gravity.CENTER, 0, 0)
    }

    // Intent extra keys and invite types. Callers put typeFree or typePay under extraInviteType
    // and a UserInfoIndex.ShareItem under extraInviteData.
    companion object {
        val extraInviteType = "inviteType"
        val extraInviteData = "inviteData"
        val typeFree = 0
        val typePay = 1
    }
}
