/*
 * A player control on ConstraintLayout with a title label and an icon, filled from the pob_title
 * and pob_icon XML attributes. loadAttributes stores both values and initViews applies them to the
 * inflated children. Afterwards, only the title can change, through setTitle.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvefen.jiaoyu.R

class PlayerOperationBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvName: TextView
    private lateinit var mIvIcon: ImageView

    private var title: String? = null
    private var iconRes: Int? = null

    init {
        loadAttributes(context, attrs)
        initViews(context)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Built from code, title and iconRes stay null. The label gets null text and the icon
        // keeps what the inflated layout holds.
        if (attrs == null) return

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.PlayerOperationBtn
        )

        title = a.getString(R.styleable.PlayerOperationBtn_pob_title)
        // A missing pob_icon falls back to a default drawable, so from XML an icon is always set.
        iconRes = a.getResourceId(R.styleable.PlayerOperationBtn_pob_icon, R.drawable.ic_player_speed)

        a.recycle()
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_player_operation, this, true)

        mTvName = view.findViewById(R.id.tvName)
        mIvIcon = view.findViewById(R.id.ivIcon)

        updateTitle()
        updateIcon()

    }

    /**
     * Stores the title before updating, so the field and the label stay the same.
     */
    fun setTitle(title: String) {
        this.title = title
        updateTitle()
    }


    private fun updateTitle() {
        mTvName.text = title
    }

    private fun updateIcon() {
        iconRes?.let {
            mIvIcon.setImageResource(it)
        }
    }
}
