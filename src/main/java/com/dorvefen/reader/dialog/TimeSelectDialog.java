/*
 * Date helpers for a date picker. compareDates orders two yyyy-MM-dd strings. Two
 * DatePickerDialog.OnDateSetListener classes turn a picked date into a zero-padded year-month-day
 * string in a TextView and cap it at maxDate. ReportingDateSetListener also passes the shown text
 * to an onTimeSelectListener. Both act only on their first callback, through the handled flag, and
 * their package-private fields have no constructor, so they must be assigned before the picker
 * reports a date.
 */
package com.dorvefen.reader.dialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeSelectDialog {
    public static ChangeQuickRedirect quickRedirect;


    public interface onTimeSelectListener {
        /**
         * Receives the date exactly as it is shown in the TextView, which is maxDate when the pick
         * was capped.
         */
        public void onTimeSelected(String date);
    }

    //比较两个日期的大小,日期格式为yyyy-MM-dd
    public static int compareDates(String date1, String date2) {
        // Returns Calendar.compareTo: negative, zero or positive as date1 is before, equal to or
        // after date2. If either string fails to parse, the stack trace is printed and that
        // Calendar keeps the current time from getInstance, so the comparison is made against now.
        // Numeric fields accept fewer digits, so a month written 3 parses the same as 03.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{date1, date2}, null, quickRedirect, true, 332, new Class[]{String.class, String.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c0 = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        try {
            c0.setTime(df.parse(date1));
            c1.setTime(df.parse(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c0.compareTo(c1);
    }

    public static final class ReportingDateSetListener implements DatePickerDialog.OnDateSetListener {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Becomes true after the first accepted date, and later onDateSet calls are then ignored.
         */
        boolean handled;
        String maxDate;
        TextView dateView;
        TimeSelectDialog.onTimeSelectListener listener;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The inverted check runs the body only when no loaded patch has handled the call.
            if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}, this, quickRedirect, false, 333, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                if (!this.handled) {
                    // DatePicker months are zero-based, hence the +1. The unpadded sday is fine
                    // for compareDates, which accepts single-digit fields.
                    String sday = year + "-" + (month + 1) + "-" + day;
                    // A pick later than maxDate shows maxDate verbatim, and none of the padding
                    // below is applied.
                    if (TimeSelectDialog.compareDates(sday, this.maxDate) > 0) {
                        this.dateView.setText(this.maxDate);
                    } else if (month + 1 < 10) {
                        this.dateView.setText(year + "-0" + (month + 1) + "-" + day);
                        if (day < 10) {
                            this.dateView.setText(year + "-0" + (month + 1) + "-0" + day);
                        }
                    } else if (day < 10) {
                        this.dateView.setText(year + "-" + (month + 1) + "-0" + day);
                    } else {
                        this.dateView.setText(year + "-" + (month + 1) + "-" + day);
                    }
                    // The listener is called without a null check, so it must be set. It receives
                    // the displayed text, not sday.
                    this.listener.onTimeSelected(this.dateView.getText().toString());
                    this.handled = true;
                }
            }
        }
    }

    /**
     * Same capping and padding as ReportingDateSetListener, but it only updates dateView and
     * notifies no listener.
     */
    public static final class DisplayOnlyDateSetListener implements DatePickerDialog.OnDateSetListener {
        public static ChangeQuickRedirect quickRedirect;
        boolean handled;
        String maxDate;
        TextView dateView;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}, this, quickRedirect, false, 334, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                if (!this.handled) {
                    String sday = year + "-" + (month + 1) + "-" + day;
                    if (TimeSelectDialog.compareDates(sday, this.maxDate) > 0) {
                        this.dateView.setText(this.maxDate);
                    } else if (month + 1 < 10) {
                        this.dateView.setText(year + "-0" + (month + 1) + "-" + day);
                        if (day < 10) {
                            this.dateView.setText(year + "-0" + (month + 1) + "-0" + day);
                        }
                    } else if (day < 10) {
                        this.dateView.setText(year + "-" + (month + 1) + "-0" + day);
                    } else {
                        this.dateView.setText(year + "-" + (month + 1) + "-" + day);
                    }

                    // Setting handled here too means later callbacks leave dateView alone.
                    this.handled = true;
                }
            }
        }
    }

    /**
     * Does nothing on dismiss. Its constructor is package-private, so only code in this package
     * can create one.
     */
    public static final class NoOpDismissListener implements DialogInterface.OnDismissListener {
        NoOpDismissListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }

}
