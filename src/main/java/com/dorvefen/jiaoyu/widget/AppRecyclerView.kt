/*
 * Pauses Glide requests while the list settles after a fling and resumes them when it is idle or
 * being dragged. Because pausing goes through the context's request manager, every Glide load tied
 * to that context is paused, not only this list's. The isActivityAlive check skips the call when
 * AppUtil reports the activity as no longer alive.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.glide.GlideApp

class AppRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE || newState == SCROLL_STATE_DRAGGING) {
                    if (AppUtil.isActivityAlive(context)) {
                        GlideApp.with(context).resumeRequests()
                    }
                } else {
                    if (AppUtil.isActivityAlive(context)) {
                        GlideApp.with(context).pauseRequests()
                    }
                }
            }
        })
    }
}
