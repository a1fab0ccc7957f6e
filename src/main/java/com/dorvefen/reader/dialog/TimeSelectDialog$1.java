package com.dorvefen.reader.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Date-set callback that caps the picked date at maxDate, writes it zero-padded into dateView and
 * reports it once.
 */
public final class TimeSelectDialog$1 implements DatePickerDialog.OnDateSetListener {
    public static ChangeQuickRedirect quickRedirect;
    boolean handled;
    String maxDate;
    TextView dateView;
    TimeSelectDialog.onTimeSelectListener listener;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}, this, quickRedirect, false, 333, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The handled flag stops a second onDateSet call on the same instance from writing or
            // reporting again.
            if (!this.handled) {
                // DatePicker months start at 0, so month 2 is March: 2024, 2, 5 gives "2024-3-5",
                // which still parses as yyyy-MM-dd.
                String sday = year + "-" + (month + 1) + "-" + day;
                if (TimeSelectDialog.compareDates(sday, this.maxDate) > 0) {
                    this.dateView.setText(this.maxDate);
                } else if (month + 1 < 10) {
                    // Pads single-digit month and day, so 2024-3-5 is shown as 2024-03-05.
                    this.dateView.setText(year + "-0" + (month + 1) + "-" + day);
                    if (day < 10) {
                        this.dateView.setText(year + "-0" + (month + 1) + "-0" + day);
                    }
                } else if (day < 10) {
                    this.dateView.setText(year + "-" + (month + 1) + "-0" + day);
                } else {
                    this.dateView.setText(year + "-" + (month + 1) + "-" + day);
                }
                // listener must be set before this runs, since it is called without a null check.
                this.listener.onTimeSelected(this.dateView.getText().toString());
                this.handled = true;
            }
        }
    }
}
