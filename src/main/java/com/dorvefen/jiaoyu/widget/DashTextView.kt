/*
 * Draws a dashed line under each line of text in a TextView. Each dash spans either the full
 * content width or just the extent of that line's text. parseAttributes runs from init: it reads
 * the custom attributes, builds the Paint and reserves bottom padding for the line. onDraw then
 * places one dash line per text line, using an even share of the text height plus spacing.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ConvertUtils
import com.dorvefen.jiaoyu.R

/**
 * 规范文本的虚线
 */
class DashTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Holds a color resource id, not a color value. setupPaint resolves it.
     */
    private var lineColor = R.color.txt_dash_line
    private var fullWidth = true
    /**
     * In pixels. An XML value comes through getDimension, and the default 6f is used as raw
     * pixels.
     */
    private var linePadding = 6f
    /**
     * The stroke width is 0.5dp converted to pixels. It is also the inset for the last line's
     * dash.
     */
    private val lineWidth = ConvertUtils.dp2px(0.5f)
    private lateinit var mPaint: Paint

    init {
        parseAttributes(context, attrs)
    }

    /**
     * Each attribute overrides its default only when present in XML. setupPaint must run
     * afterwards so the paint and padding use the final values.
     */
    fun parseAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashTextView)
            if (typedArray.hasValue(R.styleable.DashTextView_dtv_lineColor)) {
                lineColor = typedArray.getResourceId(R.styleable.DashTextView_dtv_lineColor, R.color.txt_dash_line)
            }
            if (typedArray.hasValue(R.styleable.DashTextView_dtv_lineFullWidth)) {
                fullWidth = typedArray.getBoolean(R.styleable.DashTextView_dtv_lineFullWidth, true)
            }
            if (typedArray.hasValue(R.styleable.DashTextView_dtv_linePadding)) {
                linePadding = typedArray.getDimension(R.styleable.DashTextView_dtv_linePadding, 6f)
            }
        }
        setupPaint()
    }

    private fun setupPaint() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = resources.getColor(lineColor)
        mPaint.strokeWidth = lineWidth.toFloat()
        mPaint.style = Paint.Style.STROKE
        // Dashes of 5 px separated by gaps of 5 px.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        // This replaces all four paddings, so left, top and right padding from XML become 0 and
        // the bottom gets linePadding to make room for the dashes.
        setPadding(0, 0, 0, linePadding.toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val lineCount = lineCount
        val layout = layout
        val top = paddingTop
        val left = paddingLeft
        //lineHeight=TextView高度-内间距-行间距总和
        val lineHeight = (height - paddingTop - paddingBottom - lineSpacingExtra * (lineCount - 1)) / lineCount
        //线的xy坐标
        var currentXStart: Float
        var currentXEnd: Float
        var currentY: Float
        for (i in 0 until lineCount) {
            if (fullWidth) {
                currentXStart = left.toFloat()
                currentXEnd = (width - paddingRight).toFloat()
            } else {
                // getLineLeft and getLineRight are measured inside the text layout, so the left
                // padding shifts them into view coordinates.
                currentXStart = layout.getLineLeft(i) + left
                currentXEnd = layout.getLineRight(i) + left
            }
            if (i == lineCount - 1) {
                // The last dash sits on the bottom edge, raised by the stroke width so the whole
                // stroke stays inside the view.
                currentY = height.toFloat() - lineWidth
            } else {
                currentY = top + lineHeight * (i + 1) + lineSpacingExtra * i + linePadding
            }
            canvas!!.drawLine(currentXStart, currentY, currentXEnd, currentY, mPaint)
        }
    }
}
