/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView, not served here), in its week
 * form: a row of weekday names above a pager of weeks (WeekView pages, Sunday first). It holds a selected
 * day and a selectable range; tapping a day in range selects it, tapping one outside is reported as out of
 * range; swiping to another week selects the same weekday there. The week page class is named by the
 * layout attribute app:week_view (a WeekView subclass with a public (Context) constructor); without it
 * DefaultWeekView is used.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

    /**
     * The weekday labels are fixed and always start on Sunday, whereas the library lets the
     * week_start_with attribute start the week on Sunday, Monday or Saturday.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final WeekViewPager mWeekPager;
    private Constructor<? extends WeekView> mWeekViewConstructor;

    /** First and last selectable day, as day numbers from 1970-01-01. */
    private int mMinDay = CalendarUtil.toEpochDay(1971, 1, 1);
    private int mMaxDay = CalendarUtil.toEpochDay(2055, 12, 31);
    private Calendar mSelectedCalendar;
    private int mShownYear;
    private boolean mScrollingInCode;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnYearChangeListener mYearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mWeekViewConstructor = findWeekViewConstructor(context, attrs);
        mSelectedCalendar = CalendarUtil.today();
        mShownYear = mSelectedCalendar.getYear();

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        for (String name : WEEK_NAMES) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setTextColor(0xff333333);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, barHeight, 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        mWeekPager = new WeekViewPager(context, this);
        addView(mWeekPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mWeekPager.setCurrentItem(weekIndex(mSelectedCalendar), false);
        mWeekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onWeekShown(position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Constructor<? extends WeekView> findWeekViewConstructor(Context context, AttributeSet attrs) {
        String className = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("week_view".equals(attrs.getAttributeName(i))) {
                    className = attrs.getAttributeValue(i);
                }
            }
        }
        if (className == null || className.isEmpty()) {
            className = DefaultWeekView.class.getName();
        } else if (className.startsWith(".")) {
            className = context.getPackageName() + className;
        }
        try {
            Class<? extends WeekView> type = (Class<? extends WeekView>) Class.forName(className);
            return type.getConstructor(Context.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("week_view must name a WeekView with a (Context) constructor: "
                    + className, e);
        }
    }

    // ------------------------------------------------------------------ public API

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /** This year. */
    public int getCurYear() {
        return CalendarUtil.today().getYear();
    }

    /** This month, 1 to 12. */
    public int getCurMonth() {
        return CalendarUtil.today().getMonth();
    }

    public WeekViewPager getWeekViewPager() {
        return mWeekPager;
    }

    /**
     * Limits the selectable days and the weeks shown to the range; a selected day outside it moves to the
     * nearest end of the range.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
            int maxYear, int maxYearMonth, int maxYearDay) {
        mMinDay = CalendarUtil.toEpochDay(minYear, minYearMonth, minYearDay);
        mMaxDay = CalendarUtil.toEpochDay(maxYear, maxYearMonth, maxYearDay);
        int selected = CalendarUtil.toEpochDay(mSelectedCalendar);
        if (selected < mMinDay) {
            mSelectedCalendar = CalendarUtil.fromEpochDay(mMinDay);
        } else if (selected > mMaxDay) {
            mSelectedCalendar = CalendarUtil.fromEpochDay(mMaxDay);
        }
        mScrollingInCode = true;
        mWeekPager.rebuild();
        mScrollingInCode = false;
        showWeekOf(mSelectedCalendar);
    }

    /** Selects the day, shows its week and reports it as selected (not by a tap); ignored when invalid or outside the range. */
    public void scrollToCalendar(int year, int month, int day) {
        if (!CalendarUtil.isValid(year, month, day)) {
            return;
        }
        Calendar calendar = new Calendar(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        select(calendar, false);
    }

    /** Selects today the same way as scrollToCalendar; ignored when today is outside the range. */
    public void scrollToCurrent() {
        Calendar today = CalendarUtil.today();
        if (!isInRange(today)) {
            return;
        }
        select(today, false);
    }

    // ------------------------------------------------------------------ for the week pages

    Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    boolean isInRange(Calendar calendar) {
        int day = CalendarUtil.toEpochDay(calendar);
        return day >= mMinDay && day <= mMaxDay;
    }

    int getWeekCount() {
        if (mMaxDay < mMinDay) {
            return 0;
        }
        return (CalendarUtil.weekStart(mMaxDay) - CalendarUtil.weekStart(mMinDay)) / 7 + 1;
    }

    List<Calendar> getWeekItems(int position) {
        int first = CalendarUtil.weekStart(mMinDay) + position * 7;
        List<Calendar> items = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            items.add(CalendarUtil.fromEpochDay(first + i));
        }
        return items;
    }

    WeekView createWeekView() {
        try {
            return mWeekViewConstructor.newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void onDayClicked(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true);
    }

    // ------------------------------------------------------------------ internals

    private int weekIndex(Calendar calendar) {
        return (CalendarUtil.weekStart(CalendarUtil.toEpochDay(calendar)) - CalendarUtil.weekStart(mMinDay)) / 7;
    }

    private void showWeekOf(Calendar calendar) {
        mScrollingInCode = true;
        // The pager always jumps here without animation, whereas the library's scrollToCalendar
        // and scrollToCurrent also have overloads that take a smoothScroll flag.
        mWeekPager.setCurrentItem(weekIndex(calendar), false);
        mScrollingInCode = false;
        mWeekPager.refreshPages();
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelectedCalendar = calendar;
        showWeekOf(calendar);
        notifyYear(calendar.getYear());
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** A week swiped to selects its day on the weekday selected before, kept within the range. */
    private void onWeekShown(int position) {
        if (mScrollingInCode) {
            return;
        }
        int weekday = CalendarUtil.toEpochDay(mSelectedCalendar) - CalendarUtil.weekStart(
                CalendarUtil.toEpochDay(mSelectedCalendar));
        int day = CalendarUtil.weekStart(mMinDay) + position * 7 + weekday;
        day = Math.max(mMinDay, Math.min(mMaxDay, day));
        mSelectedCalendar = CalendarUtil.fromEpochDay(day);
        mWeekPager.refreshPages();
        notifyYear(mSelectedCalendar.getYear());
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    private void notifyYear(int year) {
        if (year != mShownYear) {
            mShownYear = year;
            if (mYearChangeListener != null) {
                mYearChangeListener.onYearChange(year);
            }
        }
    }

    // ------------------------------------------------------------------ listener types

    public interface OnCalendarSelectListener {

        /** A day outside the range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick tells whether by a tap. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
