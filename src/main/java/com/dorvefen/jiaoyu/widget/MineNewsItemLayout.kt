/*
 * Builds a message-list row on ConstraintLayout with a title, an optional subtitle, a count badge,
 * a picture and a circle indicator. XML attributes supply the starting text and picture, and
 * initViews inflates the children and applies them. Afterwards, setters update the subtitle and
 * count, and callers can set the badge and indicator visibility directly. The subtitle and the
 * count hide themselves when they have nothing to show.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvefen.jiaoyu.R

class MineNewsItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvItemTitle: TextView
    private lateinit var mTvItemSubTitle: TextView
    private lateinit var mTvCount: TextView
    private lateinit var mIvPic: ImageView
    private lateinit var mCircleIndicator: View

    private var title: String? = null
    private var subTitle: String? = null
    private var count: String? = null
    /**
     * Stays -1 when the view is built from code, because loadAttributes returns early. From XML, a
     * missing attribute gives a default drawable instead.
     */
    private var placeholderRes: Int = -1

    init {
        loadAttributes(context, attrs)
        initViews(context)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.MineNewsItemLayout
        )
        title = a.getString(R.styleable.MineNewsItemLayout_mni_newsTitle)
        subTitle = a.getString(R.styleable.MineNewsItemLayout_mni_newsSubTitle)
        count = a.getString(R.styleable.MineNewsItemLayout_mni_newsCount)
        placeholderRes = a.getResourceId(R.styleable.MineNewsItemLayout_mni_picPlaceholder, R.drawable.ic_empty)

        a.recycle()
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mine_news, this, true)

        mTvItemTitle = view.findViewById(R.id.tvTitle)
        mTvItemSubTitle = view.findViewById(R.id.tvSubTitle)
        mTvCount = view.findViewById(R.id.tvCount)
        mIvPic = view.findViewById(R.id.ivPic)
        mCircleIndicator = view.findViewById(R.id.circleIndicator)

        updateTitle()
        updateSubTitle()
        updateCount()
        updatePic()
    }

    fun setCount(countStr: String) {
        count = countStr
        updateCount()
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
        updateSubTitle()
    }

    fun setCircleIndicatorVisible(visible: Int) {
        mCircleIndicator.visibility = visible
    }

    /**
     * Takes a View visibility constant. A later setCount recomputes the badge's visibility and
     * overrides this value.
     */
    fun setCountVisible(visible: Int) {
        mTvCount.visibility = visible
    }

    /**
     * Hands callers the badge view itself, for example for styling. Its visibility is still
     * rewritten by every setCount.
     */
    fun getCountView(): TextView {
        return mTvCount
    }

    private fun updateTitle() {
        mTvItemTitle.text = title
    }

    private fun updateSubTitle() {
        // Null and empty both hide the subtitle with GONE, so the title can take the space. Any
        // earlier text stays in the view unseen.
        if (subTitle.isNullOrEmpty()) {
            mTvItemSubTitle.visibility = GONE
        } else {
            mTvItemSubTitle.visibility = VISIBLE
            mTvItemSubTitle.text = subTitle
        }
    }

    private fun updateCount() {
        // A count whose text starts with "0" counts as nothing to show. For example, "0" hides the
        // badge and "12" shows it. The test checks only the first character, so "05" also hides
        // it. The !! is reached only when the null-or-empty check is false.
        if (count.isNullOrEmpty() || count!!.startsWith("0")) {
            mTvCount.visibility = GONE
        } else {
            mTvCount.visibility = VISIBLE
            mTvCount.text = count
        }
    }

    private fun updatePic() {
        // Only the placeholder is ever set here; no method in this class replaces it.
        mIvPic.setImageResource(placeholderRes)
    }

}
