/*
 * Shows the customer-service contact screen: initData fetches the phone, email, Weibo and WeChat
 * details and fills the rows, and also stores the phone and WeChat values in fields that later
 * taps read. Tapping the phone row asks for CALL_PHONE through EasyPermissions, and the call is
 * placed only from the granted callback. The WeChat button opens a dialog that copies the ID and
 * tries to launch WeChat. The feedback row needs a saved login token.
 */
package com.dorvefen.jiaoyu.ui.activity.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.PhoneUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.CustomerService
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.ContactCSContract
import com.dorvefen.jiaoyu.mvp.presenter.ContactCSPresenter
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.qiyu.SobotHelper
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_contact_cs.*
import pub.devrel.easypermissions.EasyPermissions

/**
 * 联系客服界面
 */
class ContactCSActivity : BaseMvpActivity<ContactCSPresenter>(), ContactCSContract.View,
        View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private val permissionRequestCode = 10
    /**
     * Starts with the ID from string resources and is replaced by the server value once initData
     * succeeds, so the dialog can show an ID before the response arrives.
     */
    var wechatId: String = ResUtil.getString(R.string.txt_customer_service_wx)
    /**
     * Stays empty until the server responds, so tapping the phone row before then does nothing.
     */
    var phoneNumber: String = ""

    override fun createPresenter(): ContactCSPresenter = ContactCSPresenter()

    override fun getLayoutId(): Int = R.layout.activity_contact_cs

    override fun handleIntent(intent: Intent?) {
    }

    override fun initView() {
        setToolbarTitle("联系客服")
        tvContactCS.setOnClickListener(this)
        tvCustomWX.setOnClickListener(this)
        layoutFeedback.setOnClickListener(this)
        layoutPhone.setOnClickListener(this)
        // Only a long press copies the email row's description.
        layoutEmail.setOnLongClickListener {
            AppUtil.copyToClipboard(layoutEmail.getDes())
            ToastUtils.show("邮箱已复制")
            true
        }
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvContactCS -> {
                // Opens the online chat through SobotHelper.
                SobotHelper.startChat(mActivity)
            }
            R.id.tvCustomWX -> {
                showWeChatDialog()
            }
            R.id.layoutPhone -> {
                phoneNumber.takeIf { it.isNotEmpty() }?.let {
                    val perms = arrayOf(Manifest.permission.CALL_PHONE)
                    // The request ends in onPermissionsGranted when the permission is granted,
                    // either at once or after the system prompt, and the call is placed there.
                    EasyPermissions.requestPermissions(this, "青禾应用需要以下权限，请允许", permissionRequestCode, *perms)
                }
            }
            R.id.layoutFeedback -> {
                // A null or empty token counts as logged out and only shows a toast.
                if (UserPrefManager.getToken().isNullOrEmpty()) {
                    ToastUtils.show("请先登录")
                } else {
                    openActivity(OnlineServiceActivity::class.java)
                }
            }
        }
    }

    override fun initData() {
        // Fetches the contact details once when the screen loads. Each row shows its matching
        // field from the response.
        RetrofitUtils.getHttpService().getCustomerService()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : LoadingObserver<CustomerService>(this) {
                    override fun onSuccess(result: BaseHttpResult<CustomerService>?) {
                        result?.data?.let {
                            layoutPhone.setItemDes(it.tel)
                            layoutEmail.setItemDes(it.mailbox)
                            layoutWeiBo.setItemDes(it.micro_blog)
                            layoutWx.setItemDes(it.wechat)

                            // Written back to the fields so later taps on the WeChat button and
                            // the phone row use the server values.
                            this@ContactCSActivity.wechatId = it.wechat
                            this@ContactCSActivity.phoneNumber = it.tel
                        }
                    }
                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system result to EasyPermissions so it can dispatch to the callbacks below.
        // Without this, granting the permission would never reach callPhone.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Responds only to its own request code, and only when CALL_PHONE is among the granted
        // permissions.
        if (requestCode == permissionRequestCode && perms.isNotEmpty() && perms.contains(Manifest.permission.CALL_PHONE)) {
            callPhone()
        }
    }

    /**
     * Lint is silenced because this method is reached only after CALL_PHONE has been granted.
     */
    @SuppressLint("MissingPermission")
    private fun callPhone() {
        // Calls phoneNumber directly. The field is not empty here, because the request is only
        // made when it has a value.
        PhoneUtils.call(phoneNumber)
    }

    private fun showWeChatDialog() {
        // The resource string is used as a format template with the current wechatId inserted.
        MaterialDialog.Builder(this)
                .content(String.format(ResUtil.getString(R.string.dialog_customer_service_wx), wechatId))
                .positiveText("打开微信")
                .onPositive { _, _ ->
                    AppUtil.copyToClipboard(wechatId)
                    // The ID is copied before launching, so the user can paste it into WeChat.
                    launchWeChat()
                }
                .negativeText("取消")
                .show()
    }

    private fun launchWeChat() {
        try {
            // Returns null when WeChat is not installed. The !! below then throws, and the catch
            // shows the failure toast.
            val lan = packageManager.getLaunchIntentForPackage("com.tencent.mm")
            // Builds a fresh MAIN/LAUNCHER intent aimed at WeChat's launcher component.
            // FLAG_ACTIVITY_NEW_TASK starts WeChat in its own task.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = lan!!.component
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show("打开微信失败,请手动尝试")
        }

    }
}
