/*
 * Callback that receives a new scroll position together with the previous one.
 */
package com.dorvefen.jiaoyu.call

interface OnScrollChangListener {
    /**
     * ScrollView监听器
     */
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
