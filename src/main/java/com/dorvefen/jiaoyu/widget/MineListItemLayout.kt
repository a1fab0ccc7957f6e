/*
 * Builds a settings-style row on ConstraintLayout: an optional icon, a name, a description that
 * can carry an arrow on its end side, a round marker and a divider. loadAttributes stores every
 * attribute in a field before inflation. Four update methods then copy those fields onto the
 * children, and setItemName and setItemDes later change one field and re-run only its update. The
 * update methods assert fields with !!. This holds because loadAttributes always assigns the size,
 * colour and flag fields, supplying resource defaults when an attribute is absent.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvefen.jiaoyu.R

class MineListItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvItemName: TextView
    private lateinit var mIvItemIcon: ImageView
    private lateinit var mTvItemDes: TextView
    private lateinit var mViewRound: View
    private lateinit var mDivider: View

    /**
     * Only the name and the description can stay null here. Every other field receives a non-null
     * default in loadAttributes.
     */
    private var itemName: String? = null
    private var nameTextSize: Float? = null
    private var desTextSize: Float? = null
    private var des: String? = null
    private var iconRes: Int? = null
    private var desColor: Int? = null
    private var dividerColor: Int? = null
    private var showIcon: Boolean? = null
    private var showArrow: Boolean? = null

    init {
        loadAttributes(context, attrs)
        initViews(context)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // Without attrs (a view made in code) every attribute takes its default below.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.MineListItemLayout
        )

        itemName = a.getString(R.styleable.MineListItemLayout_mli_itemName)
        // getDimension returns pixels, which is why the update methods set text size with
        // COMPLEX_UNIT_PX. The default also comes from a dimen resource in pixels.
        nameTextSize = a.getDimension(
            R.styleable.MineListItemLayout_mli_itemNameTextSize,
            resources.getDimension(R.dimen.txt_item_name_default_size)
        )
        desTextSize = a.getDimension(
            R.styleable.MineListItemLayout_mli_itemDesTextSize,
            resources.getDimension(R.dimen.txt_item_des_default_size)
        )

        des = a.getString(R.styleable.MineListItemLayout_mli_itemDes)
        // Without mli_itemIcon the row still shows a default icon. To hide the icon, set
        // mli_itemIconVisible to false; leaving the icon unset is not enough.
        iconRes = a.getResourceId(R.styleable.MineListItemLayout_mli_itemIcon, R.drawable.ic_mine_item_about_us)
        desColor = a.getColor(
            R.styleable.MineListItemLayout_mli_itemDesColor,
            resources.getColor(R.color.txt_item_des_default_color)
        )
        dividerColor = a.getColor(
            R.styleable.MineListItemLayout_mli_dividerColor,
            resources.getColor(R.color.txt_item_divider_default_color)
        )
        // Both flags default to true, so the icon is shown and the arrow is drawn unless XML turns
        // them off.
        showIcon = a.getBoolean(R.styleable.MineListItemLayout_mli_itemIconVisible, true)
        showArrow = a.getBoolean(R.styleable.MineListItemLayout_mli_enableArrow, true)

        a.recycle()
    }

    private fun initViews(context: Context) {

        // The children are attached to this ConstraintLayout, so the returned view is this layout
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mine_list_item, this, true)

        mTvItemName = view.findViewById(R.id.tvItemName)
        mIvItemIcon = view.findViewById(R.id.ivItemIcon)
        mTvItemDes = view.findViewById(R.id.tvItemDes)
        mViewRound = view.findViewById(R.id.viewRound)
        mDivider = view.findViewById(com.dorvefen.jiaoyu.umeng.R.id.divider)

        // Runs after loadAttributes, so every field read here already holds its value or its
        // default.
        updateIcon()
        updateName()
        updateDes()
        updateDivider()
    }

    fun setItemName(itemName: String) {
        this.itemName = itemName
        updateName()
    }

    fun setItemDes(itemDes: String) {
        this.des = itemDes
        updateDes()
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it as given. The
     * marker's state is neither stored nor touched by the other setters.
     */
    fun setRoundViewVisible(visibility: Int) {
        mViewRound.visibility = visibility
    }

    private fun updateDes() {
        // Size, colour and arrow are reapplied on every call, so each setItemDes repeats all of
        // them along with the text.
        mTvItemDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, desTextSize!!)
        mTvItemDes.setTextColor(desColor!!)
        if (showArrow!!) {
            // setCompoundDrawables needs bounds already set, so the drawable gets its intrinsic
            // size. For example, a 24×24 px image gets bounds 0,0,24,24, and only the end slot is
            // filled.
            val itemArrowDrawable = resources.getDrawable(R.drawable.ic_mine_item_back)
            itemArrowDrawable.setBounds(
                0, 0,
                itemArrowDrawable.intrinsicWidth,
                itemArrowDrawable.intrinsicHeight
            )
            mTvItemDes.setCompoundDrawables(null, null, itemArrowDrawable, null)
        } else {
            // Clearing all four slots removes any arrow set by an earlier call.
            mTvItemDes.setCompoundDrawables(null, null, null, null)
        }
        mTvItemDes.text = des
    }

    /**
     * Returns null when neither XML nor setItemDes has supplied a description.
     */
    fun getDes(): String? {
        return des
    }

    private fun updateIcon() {
        // GONE rather than INVISIBLE, so a hidden icon releases its space to the constrained
        // siblings.
        mIvItemIcon.visibility = if (showIcon!!) VISIBLE else GONE
        iconRes?.let {
            mIvItemIcon.setImageResource(it)
        }
    }

    private fun updateName() {
        mTvItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize!!)
        // A null name leaves the text that the inflated layout already had. updateDes, by
        // contrast, assigns des even when it is null.
        itemName?.let {
            mTvItemName.text = it
        }
    }

    private fun updateDivider() {
        // Colours the divider's background, so the colour fills the divider's whole bounds.
        mDivider.setBackgroundColor(dividerColor!!)
    }

}
