/*
 * A WebView from the X5 SDK (com.tencent.smtt.sdk) that passes the new and old vertical offset of
 * every scroll change to one optional listener.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * 可监听垂直滚动的WebView
 */
class H5WebView : WebView {
    /**
     * One listener at a time; each set call replaces it. While it is null, scroll changes are not
     * reported.
     */
    private var scrollListener: OnScrollVerticalListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after the base handling. Only the vertical offsets are passed on; the horizontal
        // ones are dropped.
        scrollListener?.onScrollVertical(t, oldt)
    }

    fun SetOnScrollVerticalListener(listener: OnScrollVerticalListener) {
        scrollListener = listener
    }

    interface OnScrollVerticalListener {
        /**
         * webView 垂直滚动事件
         * @param t 当前滑动的高度
         * @param oldt 上次滑动的高度
         */
        fun onScrollVertical(t: Int, oldt: Int)
    }
}
