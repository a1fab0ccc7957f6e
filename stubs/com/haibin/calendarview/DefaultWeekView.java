/*
 * Part of the stand-in for haibin CalendarView (com.haibin.calendarview, not served here): the week view
 * used when the layout names none; a filled circle marks the selected day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class DefaultWeekView extends WeekView {

    public DefaultWeekView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x) {
        float radius = Math.min(mItemWidth, mItemHeight) / 2f - dipToPx(6);
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean isSelected) {
        android.graphics.Paint paint;
        if (isSelected) {
            paint = mSelectTextPaint;
        } else if (!isInRange(calendar)) {
            paint = mOtherMonthTextPaint;
        } else if (calendar.isCurrentDay()) {
            paint = mCurDayTextPaint;
        } else {
            paint = mCurMonthTextPaint;
        }
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, paint);
    }
}
