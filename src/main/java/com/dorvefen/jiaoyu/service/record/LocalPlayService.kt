/*
 * Plays one local audio file at a time as a started, unbound service. Each start intent carries a
 * TasksManagerModel under "localMusic" and a "playStatus" flag. A false flag stops the service.
 * Otherwise any current player is stopped, released and replaced by one for the item's local_url,
 * which is then started. On 8.0 and above, a foreground notification shows the item's name. The
 * channel is created lazily with a per-instance id, and onDestroy releases the player, leaves the
 * foreground and deletes that channel.
 */
package com.dorvefen.jiaoyu.service.record

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.IBinder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.down.TasksManagerModel
import com.dorvefen.jiaoyu.utils.ResUtil

class LocalPlayService : Service() {

    /**
     * This is the only player. It is replaced for each new item and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null
    private lateinit var channelId: String

    /**
     * Returning null means clients cannot bind, so the service is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null;
    }


    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The safe cast yields null if the intent or the extra is null; the later null-safe calls
        // handle that.
        val musicItem = intent?.getSerializableExtra("localMusic") as? TasksManagerModel
        // playStatus defaults to true when the extra is missing. It is null only when the intent
        // is null, as on a sticky restart; in that case musicItem is also null and nothing is
        // played.
        val playStatus = intent?.getBooleanExtra("playStatus",true)
        if (playStatus == false){
            // stopSelf leads to onDestroy, which releases the player and deletes the channel.
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        musicItem?.let {
            if (mediaPlayer == null){
                // MediaPlayer.create returns null when it cannot prepare the uri, and the ?. on
                // start below covers that.
                mediaPlayer = MediaPlayer.create(applicationContext, Uri.parse(musicItem.local_url))
            }else{
                if (mediaPlayer!!.isPlaying){
                    mediaPlayer!!.stop()
                }
                // The old player is stopped and released before being replaced.
                mediaPlayer!!.release()
                mediaPlayer = MediaPlayer.create(applicationContext, Uri.parse(musicItem.local_url))
            }
            mediaPlayer?.start()
            // Called for every new item, so the notification text follows the current track.
            // Calling startForeground again with the same id updates the notification.
            showNotification(musicItem.name)
        }
        // With START_STICKY, if the process is killed, the system recreates the service and calls
        // this method with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // releasePlayer returns at once for a null player and prints, rather than throws, errors
        // such as stop on a player in an invalid state.
        releasePlayer()
        stopForeground(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ::channelId.isInitialized) {
            notificationManager?.deleteNotificationChannel(channelId)
        }
    }

    fun releasePlayer(){
        try {
            mediaPlayer?:return
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun showNotification(name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //android8.0需要渠道
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(NotificationManager.IMPORTANCE_LOW)
            val builder = Notification.Builder(applicationContext)
                    .setContentTitle(ResUtil.getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(name)

            applyChannelId(builder)
            notification = builder.build()
            // The id is fixed at 3, the same value UserInfoUploadService sets. Below 8.0 nothing
            // is shown and playback runs as a plain started service.
            startForeground(3, notification)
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

            // notificationManager is set in showNotification just before createChannel, and the !!
            // relies on that.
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
        // Same scheme as BaseIntentService: a new channel for each service instance.
        if (::channelId.isInitialized) return
        channelId = "huawei_online" + System.currentTimeMillis()
    }
}
