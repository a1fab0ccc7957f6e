/*
 * Presents a titled group as a LinearLayout that inflates its own children: a title, a "more"
 * text, a divider and a frame for content. XML attributes are read into fields first. The child
 * views are then looked up and those fields are pushed onto them. Each public setter changes one
 * field and re-runs its matching update, so the field and the view stay in step. A RecyclerView is
 * created only when rcv is first read, and that read is what adds it to the frame.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvefen.jiaoyu.R

/**
 * 首页列表布局
 *
 */
class HomeListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the RecyclerView made by rcv. It is assigned in initViews, so it must not be read
     * before init finishes.
     */
    lateinit var layoutDetail: FrameLayout
    private set
    private var tvGroupTitle: TextView? = null
    /**
     * Exposed so callers can handle clicks. Its visibility belongs to showMore and is reset by
     * every setShowMore call.
     */
    var tvMore: TextView? = null
    private set
    private var divider: View? = null

    /**
     * These defaults hold for views built in code. From XML, a missing hll_groupTitle makes
     * getString return null, which shows as empty text.
     */
    private var groupTitle: String? = ""
    private var showDivider: Boolean = true
    private var showMore: Boolean = true

    /**
     * The first get builds a RecyclerView with this view's context and adds it to layoutDetail.
     * Later gets return that same instance.
     */
    var rcv: RecyclerView? = null
        get() {
            if (field == null) {
                field = RecyclerView(context)
                layoutDetail.addView(field)
            }
            return field
        }
        private set

    /**
     * Order matters: the values must be stored before initViews, which copies them onto the newly
     * found child views.
     */
    init {
        loadAttributes(context, attrs)
        initViews(context)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // With no attributes, the field defaults declared above stay in effect.
        if (attrs == null) return

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.HomeListLayout
        )

        groupTitle = a.getString(R.styleable.HomeListLayout_hll_groupTitle)
        showDivider = a.getBoolean(R.styleable.HomeListLayout_hll_showDivider, true)
        showMore = a.getBoolean(R.styleable.HomeListLayout_hll_showMore, true)

        a.recycle()
    }

    private fun initViews(context: Context) {

        // With attachToRoot set to true, the children are added to this layout and the returned
        // view is this layout, so the lookups below search the new children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_list, this, true)

        tvGroupTitle = view.findViewById(R.id.tv_group_title)
        layoutDetail = view.findViewById(R.id.layout_detail)
        tvMore = view.findViewById(R.id.tv_more)
        divider = view.findViewById(com.dorvefen.jiaoyu.umeng.R.id.divider)

        // Syncs the initial state. These calls rely on every lookup above having found its view.
        updateGroupTitle()
        updateDivider()
        updateMoreVisibility()
    }

    fun setGroupTitle(title: String) {
        groupTitle = title
        updateGroupTitle()
    }

    fun setShowDivider(isShowDivider: Boolean?) {
        showDivider = isShowDivider!!
        updateDivider()
    }

    fun setShowMore(isShowMore: Boolean) {
        showMore = isShowMore
        updateMoreVisibility()
    }

    private fun updateGroupTitle() {
        tvGroupTitle!!.text = groupTitle
    }

    private fun updateDivider() {
        if (showDivider) {
            divider!!.visibility = View.VISIBLE
        } else {
            divider!!.visibility = View.GONE
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden "more" text gives up its space in the row.
     */
    private fun updateMoreVisibility() {
        tvMore!!.let {
            it.visibility = if (showMore) View.VISIBLE else View.GONE
        }
    }

}
