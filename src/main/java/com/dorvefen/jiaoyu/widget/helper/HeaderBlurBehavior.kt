/*
 * Declares a CoordinatorLayout behavior for any View; it overrides nothing, so every callback
 * keeps the base defaults.
 */
package com.dorvefen.jiaoyu.widget.helper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class HeaderBlurBehavior(context: Context?, att: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, att)
