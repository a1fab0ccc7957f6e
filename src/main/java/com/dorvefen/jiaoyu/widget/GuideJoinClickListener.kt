/*
 * Forwards each click to AVLayout.onStartHook, and avLayout must be assigned before the first
 * click.
 */
package com.dorvefen.jiaoyu.widget

import android.view.View

internal class GuideJoinClickListener : View.OnClickListener {

    lateinit var avLayout: AVLayout


    override fun onClick(it: View) {
        avLayout.onStartHook()
    }
}
