/*
 * Serves only as a namespace: the class has no members besides the nested listener interface.
 */
package com.dorvefen.jiaoyu.widget.helper

/**
 * Holds the page-change callback of SinglePagerSnapHelper.
 */
class SinglePagerHelper {

    interface OnPagerChangerListener {
        /** The list came to rest on the page at position. */
        fun onPagerChanged(position: Int)
    }
}
