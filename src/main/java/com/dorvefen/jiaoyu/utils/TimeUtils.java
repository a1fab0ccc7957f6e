package com.dorvefen.jiaoyu.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TimeUtils {
    private static ThreadLocal<SimpleDateFormat> dotDateFormat;
    /**
     * Per-thread "MM-dd" formatter used by getTodayMonthDay.
     */
    private static ThreadLocal<SimpleDateFormat> monthDayFormat;

    static {
        new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM月dd日");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yy年MM月dd日");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyyMMdd");
            }
        };
        dotDateFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy.MM.dd");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd");
            }
        };
        monthDayFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM-dd");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override // java.lang.ThreadLocal
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            }
        };
    }

    /**
     * Today in the default time zone as "yyyy.MM.dd", for example "2019.03.05".
     */
    public static String getTodayDate() {
        Date dt = new Date();
        return dotDateFormat.get().format(dt);
    }

    public static String getTodayMonthDay() {
        Date dt = new Date();
        return monthDayFormat.get().format(dt);
    }

    /**
     * Parses the first four characters as the year, so "2019-03-05 10:20:30" gives 2019. Null,
     * empty or shorter input gives 0, and non-digits in those four characters throw
     * NumberFormatException.
     */
    public static int getYear(String time) {
        String year;
        if (TextUtils.isEmpty(time) || time.length() < 4 || (year = time.substring(0, 4)) == null) {
            return 0;
        }
        return Integer.parseInt(year);
    }

    /**
     * Returns epoch milliseconds for "yyyy-MM-dd HH:mm:ss" in the default zone, or 0 on a
     * ParseException. Parsing is lenient by default, so "2019-02-30 00:00:00" rolls over to March
     * 2, and text after the seconds is ignored.
     */
    public static long parseDateTime(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException exp) {
            return 0;
        }
    }

    /**
     * The long is boxed because Format.format(Object) reads a Number as epoch milliseconds; the
     * methods below do the same.
     */
    public static String formatDotDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(Long.valueOf(time));
    }

    public static String formatDashDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(Long.valueOf(time));
    }

    /**
     * Date with slashes, e.g. "2019/03/05", the form of the daily share keys.
     */
    public static String date2String2(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(Long.valueOf(time));
    }

    /**
     * Minute precision, for example "2019.03.05 10:20".
     */
    public static String formatCommentTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(Long.valueOf(time));
    }

    /**
     * Formats seconds as "HH:mm:ss" after dropping whole days. For 3725, hour is 1, minute is 2
     * and second2 is 125, whose remainder mod 60 is 5, giving "01:02:05". 90061 (one day and 3661
     * s) gives "01:01:01".
     */
    @SuppressLint({"DefaultLocale"})
    public static String formatDuration(long second) {
        long day = second / 86400;
        long hour = (second % 86400) / 3600;
        long minute = ((second % 86400) % 3600) / 60;
        long second2 = (second % 86400) % 3600;
        String durationStr = String.format("%02d", Long.valueOf(hour)) + ":" + String.format("%02d", Long.valueOf(minute)) + ":" + String.format("%02d", Long.valueOf(second2 % 60));
        return durationStr;
    }

    /**
     * Like formatDuration, but leaves out the hour field when it is 0. 125 gives "02:05", 3725
     * gives "01:02:05", and 86405 gives "00:05" because the day is dropped first.
     */
    @SuppressLint({"DefaultLocale"})
    public static String formatDurationShort(long second) {
        String durationStr;
        long day = second / 86400;
        long hour = (second % 86400) / 3600;
        long minute = ((second % 86400) % 3600) / 60;
        long second2 = (second % 86400) % 3600;
        if (hour == 0) {
            durationStr = "";
        } else {
            durationStr = String.format("%02d:", Long.valueOf(hour));
        }
        return durationStr + String.format("%02d", Long.valueOf(minute)) + ":" + String.format("%02d", Long.valueOf(second2 % 60));
    }

    /**
     * Any exception thrown while formatting is logged and yields "".
     */
    public static String formatDate(Date date) {
        try {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date);
        } catch (Exception exp) {
            LogUtils.a(exp.getMessage());
            return "";
        }
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    /**
     * Same "yyyy/MM/dd" output as date2String2, but it names the default locale and logs any
     * exception, returning "".
     */
    public static String formatSlashDate(long dateTime) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Long.valueOf(dateTime));
        } catch (Exception exp) {
            LogUtils.a(exp.getMessage());
            return "";
        }
    }

    /**
     * Field 1 is Calendar.YEAR, so this returns the current year in the default zone.
     */
    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return c.get(1);
    }

    /**
     * Only swaps every '-' for '.', with no parsing, so any time part stays: "2019-03-05 10:20:30"
     * gives "2019.03.05 10:20:30". Null gives "".
     */
    public static String toDotDate(@Nullable String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        if (inputTime.contains("-")) {
            return inputTime.replace("-", ".");
        }
        return inputTime;
    }

    /**
     * "2019-03-05 10:20:30" gives "2019/03/05". A dashed value without the time part, such as
     * "2019-03-05", fails to parse and gives "", while "20190305" comes back unchanged.
     */
    @NotNull
    public static String toSlashDate(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * "2019-03-05 10:20:30" gives "03月05"; the output pattern stops at the day digits.
     */
    @NotNull
    public static String toChineseMonthDay(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM月dd");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    @NotNull
    public static String toDotDateOnly(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * "2019-03-05 10:20:30" gives "03.05".
     */
    @NotNull
    public static String toMonthDayDot(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM.dd");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * "2019-03-05 10:20:30" gives "2019/03/05 10:20:30".
     */
    @NotNull
    public static String toSlashDateTime(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * "2019-03-05 10:20:30" gives "2019.03.05 10:20".
     */
    @NotNull
    public static String toDotDateMinute(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * Expects input without a year: "03-05 10:20:30" gives "03-05".
     */
    @NotNull
    public static String toMonthDay(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * Takes the same year-less input as toMonthDay: "03-05 10:20:30" gives "10:20".
     */
    public static String toHourMinuteFromMonthDay(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("HH:mm");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * Takes full input: "2019-03-05 10:20:30" gives "10:20".
     */
    @NotNull
    public static String toHourMinute(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("HH:mm");
        String output = "";
        if (inputTime.contains("-")) {
            try {
                Date inputDate = inputDateFormat.parse(inputTime);
                output = outputDateFormat.format(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            output = inputTime;
        }
        return output;
    }

    /**
     * Chooses a display form for a "yyyy-MM-dd HH:mm:ss" value. Today gives "HH:mm", yesterday
     * gives a fixed one-day-ago label, another day this year gives "MM.dd", and other years give
     * "yyyy.MM.dd". Null, empty or unparseable dashed input comes back as "", and input without
     * '-' comes back unchanged.
     */
    public static String formatRelativeTime(String input) {
        String relativeTime;
        String inputDate = toDotDateOnly(input);
        String currentDate = getTodayDate();
        String yesterday = getYesterdayDate();
        // Both sides are "yyyy.MM.dd" strings, so this compares calendar days, not 24-hour spans:
        // 23:59 yesterday counts as yesterday even one minute later.
        if (inputDate.equals(currentDate)) {
            relativeTime = toHourMinute(input);
        } else if (inputDate.equals(yesterday)) {
            relativeTime = "1天前";
        } else {
            // The year comes from the first four characters of the raw input, not from the parsed
            // date.
            int inputYear = getYear(input);
            int currentYear = getCurrentYear();
            if (inputYear == currentYear) {
                relativeTime = toMonthDayDot(input);
            } else {
                relativeTime = inputDate;
            }
        }
        return relativeTime;
    }

    /**
     * Field 5 is Calendar.DATE. Subtracting one day rolls over month and year ends, so the first
     * of March yields the last day of February.
     */
    public static String getYesterdayDate() {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());
        calendar.add(5, -1);
        if (dotDateFormat.get() != null) {
            return dotDateFormat.get().format(calendar.getTime());
        }
        return "";
    }
}
