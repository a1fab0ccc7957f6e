/*
 * Base for IntentServices that run in the foreground while handling work. On Android 8.0 and
 * above, onHandleIntent builds a notification channel and notification and calls startForeground
 * before it hands each non-null intent to the subclass's onHandle. Below 8.0, onHandle runs
 * without a notification. Subclasses set the text and id through setContentText and
 * setNotificationId before the first intent arrives. onDestroy leaves the foreground and deletes
 * the channel if one was made.
 */
package com.dorvefen.jiaoyu.service.record

import android.annotation.TargetApi
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.utils.ResUtil

/**
 * 服务
 */
abstract class BaseIntentService : IntentService {

    private var notificationId = 2 //通知的id
    /**
     * A null or empty value falls back to a fixed default text when the notification is built.
     */
    private var contentText: String? = null
    /**
     * Set only by generateChannelId on 8.0 and above, so every read either comes after
     * createChannel or checks isInitialized first.
     */
    private lateinit var channelId: String
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null

    constructor(name: String?) : super(name)

    fun setContentText(text: String?) {
        this.contentText = text
    }

    fun setNotificationId(id: Int) {
        this.notificationId = id
    }

    /**
     * A null intent is skipped: no notification is shown and onHandle is not called. Intents are
     * handled one at a time on the IntentService worker thread.
     */
    protected override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            startForegroundNotification()
            onHandle(it)
        }
    }

    /**
     * Runs for every intent, but generateChannelId keeps the first id, so later calls re-register
     * the same channel instead of adding new ones.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //android8.0需要渠道
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(NotificationManager.IMPORTANCE_LOW)
            val builder = Notification.Builder(applicationContext)
                    .setContentTitle(ResUtil.getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(if(contentText.isNullOrEmpty()) "数据同步服务..." else contentText)

            applyChannelId(builder)
            notification = builder.build()
            startForeground(notificationId, notification)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)//android 8.0需要
    private fun createChannel(importance: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            generateChannelId()
            val notificationChannel = NotificationChannel(channelId, "name", importance) //通道优先级
            //设置是否应在设置此通知渠道的通知时显示指示灯
            notificationChannel.enableLights(true)
            //设置是否应为设置此通知渠道的通知启用振动。
            notificationChannel.enableVibration(true)
            notificationChannel.lightColor = Color.RED //指定notificationChannel通知的颜色
            //指定应显示通知，或在锁定设备时隐藏通知。
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationChannel.setShowBadge(true) //是否显示角标
            //用户是否可以覆盖允许在通知中断模式下播放的通知。
            notificationChannel.setBypassDnd(true)

            // notificationManager is assigned in startForegroundNotification before this call, and
            // the !! relies on that.
            notificationManager!!.createNotificationChannel(notificationChannel)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun applyChannelId(notificationBuilder: Notification.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId)
        }
    }

    private fun generateChannelId() {
        // The id carries the current time and is made once per service instance, so the service
        // keeps one channel, deleted when it stops.
        if (::channelId.isInitialized) return
        channelId = "huawei_online" + System.currentTimeMillis()
    }

    /**
     * 抽象方法，在服务回调里面，然后子类实现该方法进行相应操作
     *
     * @param intent Intent
     */
    abstract fun onHandle(intent: Intent): Unit

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification from the status bar.
        stopForeground(true)
        // The isInitialized check covers an instance that never reached createChannel, for example
        // below 8.0 or when it received only null intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ::channelId.isInitialized) {
            notificationManager?.deleteNotificationChannel(channelId)
        }
    }
}
