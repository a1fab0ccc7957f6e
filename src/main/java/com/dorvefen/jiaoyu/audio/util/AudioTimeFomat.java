/*
 * Turns a millisecond duration into clock text. Integer division splits it into day, hour, minute
 * and second parts, and each part shown is padded to two digits. When the PatchProxy result
 * reports isSupported, its value is returned instead of this computation.
 */
package com.dorvefen.jiaoyu.audio.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AudioTimeFomat {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Formats a duration in milliseconds as [HH:]mm:ss. */
    public static String formatTime(Long ms) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ms}, null, changeQuickRedirect, true, 135, new Class[]{Long.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unit sizes in milliseconds: 1000, 60000, 3600000 and 86400000.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        // Each part is what remains after subtracting the larger units, divided down; for example,
        // 3725000 ms gives hour 1, minute 2 and second 5.
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // Hours appear only when nonzero, while minutes and seconds always print: 65000 ms gives
        // 01:05, and 3725000 ms gives 01:02:05.
        if (hour > 0) {
            if (hour >= 10) {
                sb.append(hour + ":");
            } else {
                sb.append("0" + hour + ":");
            }
        }
        if (minute > 0) {
            if (minute >= 10) {
                sb.append(minute + ":");
            } else {
                sb.append("0" + minute + ":");
            }
        } else {
            sb.append("00:");
        }
        if (second > 0) {
            if (second >= 10) {
                sb.append(second);
            } else {
                sb.append("0" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /** Same text as formatTime; the name SuspendPop uses. */
    public static String format(Long ms) {
        return formatTime(ms);
    }
}
