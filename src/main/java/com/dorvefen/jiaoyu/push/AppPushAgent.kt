/*
 * Wraps the Umeng PushAgent in companion functions, so the app can register the device, bind an
 * alias and manage tags from anywhere. Each function fetches the PushAgent singleton: register
 * uses the given context, and the others use the BaseApplication instance. Results from the SDK
 * are only logged, so callers get nothing back and cannot react to a failure. The notification
 * click handler is installed only in register.
 */
package com.dorvefen.jiaoyu.push

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.app.BaseApplication
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.common.inter.ITagManager
import com.umeng.message.entity.UMessage
import com.umeng.message.tag.TagManager

class AppPushAgent {
  companion object {

    /**
     * Java callers reach the functions below through AppPushAgent.instance or AppPushAgent.Companion.
     */
    @JvmField
    val instance = this

    /**
     * 注册推送，点击通知时按推送内容跳转
     */
    fun register(context: Context) {
        val pushAgent = PushAgent.getInstance(context)
        // The device token is only logged, like the alias and tag results below.
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                LogUtils.a("Kim---> register : $deviceToken")
            }

            override fun onFailure(s: String?, s1: String?) {
                LogUtils.a("Kim---> register : $s $s1")
            }
        })
        // A custom-action push carries a PushBean json in custom; it opens its page from the
        // screen on top.
        pushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            // If the top activity is missing or is not a BaseActivity, the click is ignored.
            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity) {
                    AppUtil.handlePushMessage(activity, msg.custom)
                }
            }
        })
    }

    /**
     * 设置用户别名
     */
    fun setAlias(alias: String) {
        val pushAgent = PushAgent.getInstance(BaseApplication.getInstance())

        // "app" is passed as the alias type along with the alias. Only the callback's message is
        // logged, not isSuccess.
        pushAgent.setAlias(alias, "app", object : UTrack.ICallBack {
            override fun onMessage(isSuccess: Boolean, message: String?) {
                LogUtils.a("Kim---> setAlias : $message")
            }
        })
    }

    /**
     * 给用户添加标签
     */
    fun addTag(pushTag: String) {
        val pushAgent = PushAgent.getInstance(BaseApplication.getInstance())
        // Adding and deleting share mTCallBack, so both log under the same pushTagRes label.
        pushAgent.tagManager.addTags(mTCallBack, pushTag)
    }

    /**
     * 给用户删除标签
     */
    fun deleteTag(pushTag: String) {
        val pushAgent = PushAgent.getInstance(BaseApplication.getInstance())
        pushAgent.tagManager.deleteTags(mTCallBack, pushTag)
    }

    /**
     * 获取当前用户的标签
     */
    fun getTags() {
        val pushAgent = PushAgent.getInstance(BaseApplication.getInstance())
        // The tag list is only logged; getTags returns nothing to its caller.
        pushAgent.tagManager.getTags(object : TagManager.TagListCallBack {
            override fun onMessage(isSuccess: Boolean, result: List<String>?) {
                LogUtils.a("Kim---> getTags : $result")
            }
        })
    }

    /**
     * It is initialised together with the companion object, so it is ready before any addTag or
     * deleteTag call.
     */
    private var mTCallBack: TagManager.TCallBack = object : TagManager.TCallBack {
        override fun onMessage(isSuccess: Boolean, result: ITagManager.Result?) {
            LogUtils.a("Kim---> pushTagRes : $result")
        }
    }
  }
}
