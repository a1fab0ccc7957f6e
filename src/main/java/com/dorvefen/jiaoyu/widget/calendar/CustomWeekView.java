/*
 * Draws each day of a week row through WeekView's hooks. onDrawSelected outlines the selected
 * cell. onDrawText draws the day's thumbnail, when thumbBitmaps has one, under the day number.
 * Both place their drawing in the square that setCell writes into the shared cellRect, so outline
 * and thumbnail line up. The paint for the day number depends first on whether a thumbnail exists,
 * then on range, then on the current day.
 */
package com.dorvefen.jiaoyu.widget.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.HashMap;
import java.util.List;

/**
 * Week row of the daily-share calendar: a day that has a share shows its thumbnail with the day
 * number over it; the selected day is outlined.
 */
public class CustomWeekView extends WeekView {

    private static final int MARK_COLOR = 0xFFF39800;

    private HashMap<String, Bitmap> thumbBitmaps = new HashMap<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    /**
     * Gap between the square and the edges of the item; also used as the outline's corner radius.
     */
    private final int inset;

    public CustomWeekView(Context context) {
        super(context);
        // Taller than a plain week row, so the thumbnails are big enough to see.
        mItemHeight = dipToPx(64);
        inset = dipToPx(4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dipToPx(2));
        ringPaint.setColor(MARK_COLOR);
    }

    /** The seven days of this week, Sunday first. */
    public List<Calendar> getWeekCalendars() {
        // Returns the view's own list, not a copy.
        return mItems;
    }

    /**
     * Thumbnails keyed by Calendar.toString() of their day (e.g. "201935"); days without one
     * show only their number.
     */
    public void setThumbBitmaps(HashMap<String, Bitmap> thumbBitmaps) {
        // A null map is accepted and treated as having no thumbnails.
        this.thumbBitmaps = thumbBitmaps;
        invalidate();
    }

    private void setCell(int x) {
        // Largest square that fits the item less inset on each side; an item 100 px wide and 128
        // px tall with inset 8 gives side 84, left x + 8 and top 22.
        float side = Math.min(mItemWidth, mItemHeight) - 2f * inset;
        float left = x + (mItemWidth - side) / 2f;
        float top = (mItemHeight - side) / 2f;
        cellRect.set(left, top, left + side, top + side);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x) {
        setCell(x);
        float radius = inset;
        canvas.drawRoundRect(cellRect, radius, radius, ringPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        Bitmap thumb = thumbBitmaps == null ? null : thumbBitmaps.get(calendar.toString());
        Paint textPaint;
        if (thumb != null) {
            setCell(x);
            // Shrinks the square by the stroke width so the thumbnail sits inside the selection
            // outline.
            cellRect.inset(ringPaint.getStrokeWidth(), ringPaint.getStrokeWidth());
            canvas.drawBitmap(thumb, null, cellRect, bitmapPaint);
            // A thumbnail takes precedence over the range and current-day checks.
            textPaint = mSelectTextPaint;
        } else if (!isInRange(calendar)) {
            textPaint = mOtherMonthTextPaint;
        } else if (calendar.isCurrentDay()) {
            textPaint = mCurDayTextPaint;
        } else {
            textPaint = mCurMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, textPaint);
    }
}
