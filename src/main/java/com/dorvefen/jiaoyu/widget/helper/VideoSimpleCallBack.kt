/*
 * Extends the GSY player's sample callback so every event still reaches the base class, and most
 * click and seek events are also logged. On prepare it enables the orientation helper and, when
 * the player engine is the Exo2 manager, sets its seek parameter. On leaving fullscreen it drives
 * the orientation helper back. Both targets sit behind weak references read only when a callback
 * fires, so an empty or collected reference turns those steps into no-ops.
 */
package com.dorvefen.jiaoyu.widget.helper

import android.util.Log
import com.google.android.exoplayer2.SeekParameters
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import java.lang.ref.WeakReference
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

open class VideoSimpleCallBack : GSYSampleCallBack() {
    /**
     * Both refs start empty and are never assigned here; callbacks touching them find nothing to act
     * on.
     */
    private var playerRef: WeakReference<GSYVideoPlayer> = WeakReference(null)
    private var orientationRef: WeakReference<OrientationUtils> = WeakReference(null)

    /**
     * The two steps are checked separately, so the orientation step still runs when no player is
     * reachable.
     */
    override fun onPrepared(url: String, vararg objects: Any?) {

        orientationRef.get()?.isEnable = true


        playerRef.get()?.let {
            // The explicit cast is needed because a type check on a property chain read through
            // another module's getters gives no smart cast. NEXT_SYNC makes seeks land on the next
            // sync frame at or after the requested position.
            if (it.gsyVideoManager.player is Exo2PlayerManager) {
                // Exo player gets its own seek parameter
                (it.gsyVideoManager.player as Exo2PlayerManager).setSeekParameter(SeekParameters.NEXT_SYNC)
            }

        }
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
        // Each click override calls super first so the base handling runs, then logs at error
        // level under one shared tag.
        super.onClickStartIcon(url, *objects)
        Log.e("Dev--->", "onClickStartIcon")
    }

    override fun onClickResume(url: String?, vararg objects: Any?) {
        super.onClickResume(url, *objects)
        Log.e("Dev--->", "onClickResume")
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        super.onClickResumeFullscreen(url, *objects)
        Log.e("Dev--->", "onClickResumeFullscreen")
    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        Log.e("Dev--->", "onClickStop")
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        super.onClickStopFullscreen(url, *objects)
        Log.e("Dev--->", "onClickStopFullscreen")
    }

    /**
     * Unlike its neighbours, this one only delegates and logs nothing.
     */
    override fun onClickBlank(url: String?, vararg objects: Any?) {
        super.onClickBlank(url, *objects)
    }

    override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
        super.onTouchScreenSeekPosition(url, *objects)
        Log.e("Dev--->", "onTouchScreenSeekPosition")
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        orientationRef.get()?.let {
            // isLand is set before backToProtVideo is called on the same helper.
            it.isLand = 1
            it.backToProtVideo()
        }

    }
}
