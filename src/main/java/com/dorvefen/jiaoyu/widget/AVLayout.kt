/*
 * Inflates a layout with an audio view and a video view and switches between them with a two-tab
 * bar. Tab 0 shows audio and pauses the video, and tab 1 shows the video and resumes it. Rotation
 * goes through an OrientationUtils that starts disabled, is toggled by the lock button and is
 * driven by the fullscreen button. Host lifecycle calls act on whichever player is current.
 */
package com.dorvefen.jiaoyu.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.TabEntity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.widget.helper.ILifecycle
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

/**
 * 音视频播放器(播放音频和视频)
 */
class AVLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ILifecycle {

    /**
     * 视频播放 横竖向滑动
     */
    private lateinit var orientationUtils: OrientationUtils

    /**
     * 点击播放按钮时是否直接播放视频
     */
    private val startEnabled = true


    // -------------------------------------------------------------- variable

    /**
     * 导航切换实体对象
     */
    private val tabEntities = ArrayList<CustomTabEntity>()


    /**
     * Kotlin runs property initialisers and init blocks in declaration order. tabEntities and
     * startEnabled must stay above this block, or initViews would see tabEntities as null.
     */
    init {
        initViews(context)
        setupListeners()
    }



    /**
     * orientationUtils is lateinit, so reading this before initViews has run throws.
     */
    val mOrientationUtils: OrientationUtils
        get() = orientationUtils


    /**
     * Unwraps one theme-wrapper layer around an Activity. Any other kind of context falls back to
     * ActivityUtils' top activity.
     */
    private val activity: Activity
        get() {
            val context = context
            return when (context) {
                is Activity -> context
                is ContextThemeWrapper -> context.baseContext as Activity
                is androidx.appcompat.view.ContextThemeWrapper -> context.baseContext as Activity
                else -> ActivityUtils.getTopActivity()
            }
        }


    val currVideoPlayer: GSYVideoPlayer
        get() {
            val videoPlayer = findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer
            // While a fullscreen copy exists, control goes to it rather than to the embedded
            // player.
            return videoPlayer.fullWindowPlayer ?: videoPlayer
        }


    val audioLayout: AudioLayout
        get() = findViewById(R.id.mAudioLayout)


    val videoLayout: VideoLayout
        get() = findViewById(R.id.mVideoLayout)



    // -------------------------------------------------------------- initialize


    private fun initViews(context: Context) {
        // Attaches the children to this view, so every later findViewById resolves against them.
        LayoutInflater.from(context).inflate(R.layout.layout_av, this, true)

        //音频视频切换
        tabEntities.add(TabEntity("音频", 0, 0))
        tabEntities.add(TabEntity("视频", 0, 0))
        // The order of the tabs defines their positions, 0 for audio and 1 for video, as
        // onTabSelect expects. The OrientationUtils built below wraps the embedded player and
        // stays disabled until the lock listener enables it.
        findViewById<CommonTabLayout>(R.id.mTabLayoutPlayer).setTabData(tabEntities)

        //视频播放器初始化
        orientationUtils = OrientationUtils(activity, findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer)
        //初始设置不可旋转
        orientationUtils.setEnable(false)
    }


    private fun setupListeners() {

        // 音视频切换
        findViewById<CommonTabLayout>(R.id.mTabLayoutPlayer).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    findViewById<AudioLayout>(R.id.mAudioLayout).visibility = View.VISIBLE
                    findViewById<VideoLayout>(R.id.mVideoLayout).visibility = View.GONE
                    pauseVideo()
                } else {
                    findViewById<AudioLayout>(R.id.mAudioLayout).visibility = View.GONE
                    findViewById<VideoLayout>(R.id.mVideoLayout).visibility = View.VISIBLE
                    resumeVideo()
                }
            }

            // Reselecting a tab changes nothing.
            override fun onTabReselect(position: Int) {

            }
        })

        //锁屏监听
        findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.setLockClickListener { view, lock ->
            //配合下方的onConfigurationChanged
            mOrientationUtils.setEnable(!lock)
        }

        //增加全屏按钮 监听
        findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.fullscreenButton.setOnClickListener {
            //直接横屏
            mOrientationUtils.resolveByClick()

            //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
            findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.startWindowFullscreen(activity, false, true)
        }


        //播放按钮 监听
        // 点击播放按钮时停止本地音频的播放
        findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.startButton.setOnClickListener {
            AppUtil.stopLocalPlayService()
            if (startEnabled) {
                findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.clickStartIcon()
            } else {
                onStartHook()
            }
        }
    }


    // -------------------------------------------------------------- private methods

    private fun pauseVideo() {
        // pauseVideo and resumeVideo go through currVideoPlayer, so tab switches and host
        // pause/resume reach the fullscreen copy when one is showing.
        currVideoPlayer.onVideoPause()
    }


    private fun resumeVideo() {
        currVideoPlayer.onVideoResume()
    }


    // -------------------------------------------------------------- lifecycle callbacks


    override fun onCreate() {}

    override fun onPause() {
        pauseVideo()
    }

    override fun onResume() {
        resumeVideo()
    }


    override fun onDestroy() {
        // Drops the orientation listener, then releases only the player that currVideoPlayer
        // returns.
        orientationUtils.releaseListener()
        currVideoPlayer.release()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        val isLand = findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.isInPlayingState()
        // The check is the playing state, not the orientation, so the player handles the new
        // configuration only while it is playing.
        if(isLand){
            val videoPlayer = findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer
            videoPlayer.onConfigurationChanged(activity, newConfig, orientationUtils, true, true)
        }
    }

    // -------------------------------------------------------------- setter

    // 设置视频播放地址
    fun setVideoUrl(videoUrl: String) {
        // This always sets up the embedded player from mVideoLayout, even while a fullscreen copy
        // is showing.
        findViewById<VideoLayout>(R.id.mVideoLayout).videoPlayer.setUp(videoUrl, false, "")
    }

    /**
     * 不直接播放时的处理，当前为空实现
     */
    internal fun onStartHook() {}

}
