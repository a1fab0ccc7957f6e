/*
 * Shows a fixed tile on ConstraintLayout: a name label and an icon, filled from the mml_name and
 * mml_icon XML attributes. loadAttributes stores the values and initViews applies them once. There
 * are no public setters, so the content cannot change after construction.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvefen.jiaoyu.R

class MineModelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvModelName: TextView
    private lateinit var mIvModelIcon: ImageView

    private var modelName: String? = null
    private var iconRes: Int? = null

    init {
        loadAttributes(context, attrs)
        initViews(context)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Built from code, modelName and iconRes stay null. The label then gets null text and the
        // icon keeps whatever the inflated layout defines.
        if (attrs == null) return

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.MineModelLayout
        )

        modelName = a.getString(R.styleable.MineModelLayout_mml_name)
        // A missing mml_icon falls back to a default drawable, so from XML iconRes is always set.
        iconRes = a.getResourceId(R.styleable.MineModelLayout_mml_icon, R.drawable.ic_mine_play_record)

        a.recycle()
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mine_model, this, true)

        mTvModelName = view.findViewById(R.id.tvModelName)
        mIvModelIcon = view.findViewById(R.id.ivModelIcon)

        updateIcon()
        updateName()
    }


    private fun updateName() {
        mTvModelName.text = modelName
    }

    private fun updateIcon() {
        iconRes?.let {
            mIvModelIcon.setImageResource(it)
        }
    }

}
