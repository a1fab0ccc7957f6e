/*
 * Inflates the audio control panel into this LinearLayout and sends taps on its buttons to one
 * click handler. Only the timing and speed buttons do anything there, and each opens a dialog.
 * Each dialog is built on its first tap and kept in a field. Later taps show the same instance, so
 * its listener is attached only once.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.PlayQuicklyListener
import com.dorvefen.jiaoyu.call.TimerTaskListener
import com.dorvefen.jiaoyu.dialog.PlayQuicklyDialog
import com.dorvefen.jiaoyu.dialog.TimerTaskDialog
import kotlinx.android.synthetic.main.layout_audio.view.*

/**
 * 音频播放器控制面板
 */
class AudioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    // Null until the first speed tap, then reused for the life of the view.
    private var playQuicklyDialog: PlayQuicklyDialog? = null
    // Null until the first timing tap, then reused like the speed dialog.
    private var timerTaskDialog: TimerTaskDialog? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // synthetic references such as mIvPlay resolve against it. This must run before the click
        // listeners below are set.
        LayoutInflater.from(context).inflate(R.layout.layout_audio, this, true)
        mIvPlay.setOnClickListener(this)
        mIvFast15s.setOnClickListener(this)
        mIvBack15s.setOnClickListener(this)
        mIvPre.setOnClickListener(this)
        mIvNext.setOnClickListener(this)
        mBtnList.setOnClickListener(this)
        mBtnTiming.setOnClickListener(this)
        mBtnSpeed.setOnClickListener(this)
        mBtnDown.setOnClickListener(this)
    }

    // Dispatches by view id. The other registered buttons fall into the empty branch, so tapping
    // them does nothing here.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnTiming -> showTimingSetting()
            R.id.mBtnSpeed -> showPlayQuicklyDialog()
            else -> {
            }
        }
    }

    /** 显示播放速度 */
    private fun showPlayQuicklyDialog() {
        // Lazy creation: the dialog and its listener are set up only once.
        if (playQuicklyDialog == null) {
            playQuicklyDialog = PlayQuicklyDialog(context)
            playQuicklyDialog?.setListener(object : PlayQuicklyListener {
                override fun onProgress(speed: Float) {
                    val speedTxt = when (speed) {
                        0.75f -> ""
                        1.0f -> ""
                        1.25f -> ""
                        1.5f -> ""
                        2.0f -> ""
                        else -> ""
                    }
                    // Runs on each speed reported by the dialog and writes the matching label onto
                    // the speed button.
                    mBtnSpeed.setTitle(speedTxt)
                }

                override fun onCancel() {}
            })
        }
        // Shown on every tap, whether the dialog was just created or reused.
        playQuicklyDialog?.show()
    }

    /** 显示定时任务 */
    private fun showTimingSetting() {
        // Lazy creation, the same pattern as the speed dialog.
        if (timerTaskDialog == null) {
            timerTaskDialog = TimerTaskDialog(context)
            timerTaskDialog?.setTimerTaskListener(object : TimerTaskListener {
                override fun onTick(time: Long) {}
                override fun onTaskRun() {}
                override fun onCancel() {}
            })
        }
        // Shown on every tap of the timing button.
        timerTaskDialog?.show()
    }
}
