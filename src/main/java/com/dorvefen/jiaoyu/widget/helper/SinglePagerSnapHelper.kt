/*
 * Adds a scroll listener to the list on attach. When scrolling settles, it asks the snap logic for
 * the view it snaps to. It reports that view's adapter position only if it differs from the last
 * position reported.
 */
package com.dorvefen.jiaoyu.widget.helper

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * PagerSnapHelper (one item per page) that tells its listener the page the list comes to rest
 * on, once per change of page.
 */
class SinglePagerSnapHelper : PagerSnapHelper() {

    private var listener: SinglePagerHelper.OnPagerChangerListener? = null
    /**
     * Starts at NO_POSITION, so the first settled page is always reported.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                lastPosition = position
                listener?.onPagerChanged(position)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Removing first stops a second attach to the same list from registering the listener
        // twice.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    fun setOnPagerChangerListener(listener: SinglePagerHelper.OnPagerChangerListener?) {
        this.listener = listener
    }
}
