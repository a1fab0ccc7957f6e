/*
 * Stand-in for haibin CalendarView's WeekView (com.haibin.calendarview.WeekView, not served here): one
 * week (Sunday to Saturday) of a CalendarView's week pager, seven cells side by side. A subclass draws the
 * cells through the two hooks below with the fields and paints given here; a tap on a cell selects that
 * day in the CalendarView. Subclasses need a public (Context) constructor, since the CalendarView makes
 * them by reflection (layout attribute app:week_view names the class).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's WeekView, this stub has no scheme marks, so the drawing hooks take no
 * hasScheme argument and there is no onDrawScheme hook.
 */
public abstract class WeekView extends View {

    /** The seven days shown, Sunday first. */
    protected List<Calendar> mItems = new ArrayList<>();
    /** Width of one day cell, in px (set before each draw). */
    protected int mItemWidth;
    /** Height of the week, in px; a subclass may change it in its constructor. */
    protected int mItemHeight;
    /** Text baseline, from the top of the cell, that centres the day number. */
    protected float mTextBaseLine;

    /** Day numbers of selectable days. */
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day numbers of days outside the CalendarView's range. */
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of today. */
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day number of the selected day. */
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Background of the selected day. */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView mCalendarView;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public WeekView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The week height is fixed at 56dp here, whereas the library takes it from the
        // CalendarView's calendar_height attribute.
        mItemHeight = dipToPx(56);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        // The text colours, text size and selection colour are fixed here, whereas the library
        // reads them from the CalendarView's layout attributes.
        setupText(mCurMonthTextPaint, 0xff333333, textSize);
        setupText(mOtherMonthTextPaint, 0xffcccccc, textSize);
        setupText(mCurDayTextPaint, 0xffff4040, textSize);
        setupText(mSelectTextPaint, Color.WHITE, textSize);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xff4fa3f7);
    }

    private static void setupText(Paint paint, int color, float textSize) {
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected int dipToPx(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    void setup(CalendarView calendarView, List<Calendar> items) {
        mCalendarView = calendarView;
        mItems = items;
        invalidate();
    }

    /**
     * Draws the mark of the selected day in the cell starting at x. Returns whether it drew one; when it
     * returns false the day is drawn as a normal day.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x);

    /** Draws the day number (and anything else) of the cell starting at x. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    /** Whether the day can be selected, i.e. lies within the CalendarView's range. */
    protected boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        Calendar selected = mCalendarView == null ? null : mCalendarView.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                isSelected = onDrawSelected(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            // Only a short tap is acted on; a long press is not told apart from a tap, unlike the
            // library, which reports long presses to an OnCalendarLongClickListener.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop
                        && mItemWidth > 0 && !mItems.isEmpty()) {
                    int index = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
                    index = Math.max(0, Math.min(mItems.size() - 1, index));
                    performClick();
                    if (mCalendarView != null) {
                        mCalendarView.onDayClicked(mItems.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
