/*
 * Declares four callbacks with no default bodies, so implementers must define each one.
 */
package com.dorvefen.jiaoyu.widget.helper

/**
 * Screen lifecycle calls that a view needs passed on from its activity or fragment.
 */
interface ILifecycle {
    fun onCreate()

    fun onResume()

    fun onPause()

    fun onDestroy()
}
