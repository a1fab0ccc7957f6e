/*
 * Wraps the Sobot customer-service SDK. init registers the app key. startChat builds the visitor
 * profile from the stored user, applies the title, notification and title-bar color settings, and
 * then opens the chat screen, while exitChat and getUnreadMessageCount pass straight through to
 * the SDK.
 */
package com.dorvefen.jiaoyu.utils.qiyu

import android.content.Context
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.login.UserInfo
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.utils.AppUtil
import com.sobot.chat.SobotApi
import com.sobot.chat.SobotUIConfig
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode
import com.sobot.chat.api.model.Information

object SobotHelper {


    /**
     * The same key is used for SDK init and for every chat session's Information.
     */
    private val appKey = "YOUR_SOBOT_APP_KEY"

    // 初始化
    fun init(context: Context) {
        SobotApi.initSobotSDK(context, appKey, "")
    }

    /**
     * 启动聊天详情界面
     */
    fun startChat(context: Context) {
        val info = buildInformation()
        info.setAppkey(appKey)
        //初始化标题，参数1：context，  参数2：模式。ShowFixedText：固定的文字，ShowCompanyName：服务器端配置名称  参数3：固定文字
        SobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.ShowFixedText, "联系客服")
        SobotApi.setNotificationFlag(context, true, R.drawable.jpush_notification_icon, R.drawable.main_con)
        // This assigns a static SDK field, so the color carries over to every chat screen opened
        // later, not just this one.
        SobotUIConfig.sobot_titleBgColor = R.color.sobot_color
        info.setShowLeftBackPop(true)
        SobotApi.startSobotChat(context, info)
    }

    /**
     * 退出聊天详情界面
     */
    fun exitChat(context: Context) {
        SobotApi.exitSobotChat(context)
    }

    /**
     * 获取未读消息数
     */
    fun getUnreadMessageCount(context: Context): Int {
        return SobotApi.getUnreadMsg(context, null)
    }


    /**
     * 填写用户信息
     */
    private fun buildInformation(): Information {
        val userInfo = UserPrefManager.getUserInfo()
        val information = Information()
        // A null or empty nickname falls back to a fixed label, and the username is sent in the
        // phone field.
        information.setUname(if (userInfo.nickname.isNullOrEmpty()) "未登录用户" else userInfo.nickname)
        information.setTel(userInfo.username)
        information.setFace(userInfo.portrait) //设置用户头像

        val customInfo = HashMap<String, String>()
        // These are extra key-value fields attached to the session: the user id and a VIP flag
        // rendered as text.
        customInfo["用户ID"] = userInfo.id
        customInfo["VIP状态"] = getVipStatusText(userInfo)

        information.setCustomInfo(customInfo) //设置自定义字段
        return information
    }

    private fun getVipStatusText(userInfo: UserInfo): String {
        // AppUtil.isVipStatus interprets is_vip, and only the two fixed strings can come back.
        return if (AppUtil.isVipStatus(userInfo.is_vip)) "是" else "否"
    }
}
