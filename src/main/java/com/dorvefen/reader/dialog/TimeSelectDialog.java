package com.dorvefen.reader.dialog;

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
        public void onTimeSelected(String date);
    }

    //比较两个日期的大小,日期格式为yyyy-MM-dd
    public static int compareDates(String date1, String date2) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{date1, date2}, null, quickRedirect, true, 332, new Class[]{String.class, String.class}, Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c0 = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        // If either string fails to parse, its Calendar keeps the current time, so the result
        // compares against now instead of throwing.
        try {
            c0.setTime(df.parse(date1));
            c1.setTime(df.parse(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c0.compareTo(c1);
    }

}
