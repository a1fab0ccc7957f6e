/*
 * Part of the stand-in for haibin CalendarView (com.haibin.calendarview.WeekViewPager, not served here):
 * the pager of a CalendarView, one WeekView page per week of the calendar's range. Each page is tagged
 * with its position, so findViewWithTag(getCurrentItem()) finds the page shown.
 */
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

@SuppressLint("ViewConstructor")
public class WeekViewPager extends ViewPager {

    private final CalendarView mCalendarView;

    WeekViewPager(Context context, CalendarView calendarView) {
        super(context);
        mCalendarView = calendarView;
        setAdapter(new WeekAdapter());
    }

    /** Redraws the pages now present, e.g. after the selection changed. */
    void refreshPages() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    void rebuild() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** As tall as its week pages (a ViewPager itself does not wrap its content). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height == 0) {
            height = (int) (56 * getResources().getDisplayMetrics().density);
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private class WeekAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCalendarView.getWeekCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WeekView view = mCalendarView.createWeekView();
            view.setup(mCalendarView, mCalendarView.getWeekItems(position));
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
