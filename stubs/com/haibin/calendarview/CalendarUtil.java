/*
 * Part of the stand-in for haibin CalendarView (com.haibin.calendarview, not served here): day arithmetic
 * on day numbers counted from 1970-01-01, weeks starting on Sunday.
 */
package com.haibin.calendarview;

final class CalendarUtil {

    private CalendarUtil() {
    }

    static boolean isValid(int year, int month, int day) {
        return month >= 1 && month <= 12 && day >= 1 && day <= daysInMonth(year, month);
    }

    static int daysInMonth(int year, int month) {
        return toEpochDay(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 1)
                - toEpochDay(year, month, 1);
    }

    /** Days from 1970-01-01 to the date (proleptic Gregorian calendar). */
    static int toEpochDay(int year, int month, int day) {
        int y = month <= 2 ? year - 1 : year;
        int era = (y >= 0 ? y : y - 399) / 400;
        int yearOfEra = y - era * 400;
        int dayOfYear = (153 * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1;
        int dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }

    static int toEpochDay(Calendar calendar) {
        return toEpochDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    static Calendar fromEpochDay(int epochDay) {
        int z = epochDay + 719468;
        int era = (z >= 0 ? z : z - 146096) / 146097;
        int dayOfEra = z - era * 146097;
        int yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        int dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        int mp = (5 * dayOfYear + 2) / 153;
        int day = dayOfYear - (153 * mp + 2) / 5 + 1;
        int month = mp < 10 ? mp + 3 : mp - 9;
        int year = yearOfEra + era * 400 + (month <= 2 ? 1 : 0);
        return new Calendar(year, month, day);
    }

    /** Day number of the Sunday that starts the week holding the day (1970-01-01 was a Thursday). */
    static int weekStart(int epochDay) {
        return epochDay - ((epochDay + 4) % 7 + 7) % 7;
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
