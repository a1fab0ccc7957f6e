package com.dorvefen.reader.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Same capping and padding as TimeSelectDialog$1, but it only updates dateView and notifies no
 * listener.
 */
public final class TimeSelectDialog$2 implements DatePickerDialog.OnDateSetListener {
    public static ChangeQuickRedirect quickRedirect;
    boolean handled;
    String maxDate;
    TextView dateView;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}, this, quickRedirect, false, 334, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (!this.handled) {
                // Month plus one converts the 0-based picker month before comparing with maxDate.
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

                this.handled = true;
            }
        }
    }
}
