/*
 * Static helpers for display and number formatting: converting dp to pixels with the screen
 * density, printing a float with exactly two decimals, and turning a numeric string into a short
 * count label. The methods share no state and can be called in any order.
 */
package com.dorvefen.jiaoyu.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @Description: 一些常用工具方法的封装
 */

public class Utils {
    /**
     * dp转换px
     */
    public static int dpToPx(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds positive results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 保留2位小数
     */
    public static String formatDecimal(float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);//format 返回的是字符串
    }

    /**
     * 格式化次数
     *
     * @param b   true 要显示99 false 显示10000，10万这样的按钮规则
     */
    public static StringBuffer formatCount(String str, Boolean b) {
        StringBuffer count = new StringBuffer();
        BigDecimal hundred = new BigDecimal("100");// 100
        BigDecimal tenThousand = new BigDecimal("10000");// 10000
        BigDecimal hundredMillion = new BigDecimal("100000000");// 100000000
        // A string that is not a valid decimal number makes this constructor throw
        // NumberFormatException, which is not caught here.
        BigDecimal value = new BigDecimal(str);

        if (b) {
            //大于等于100的按99+显示
            if (value.compareTo(hundred) == 0 || value.compareTo(hundred) == 1) {
                // Values of 100 or more become "99+", and smaller values are echoed exactly as
                // passed in.
                count.append("99+");
            } else {
                count.append(str);
            }
        } else {
            String unit = "";
            String num2 = "";
            if (value.compareTo(tenThousand) == -1) {
                // 小于10000的数
                num2 = value.toString();
            } else if (value.compareTo(tenThousand) == 0 && value.compareTo(tenThousand) == 1
                    || value.compareTo(hundredMillion) == -1) {// 大于等于10000小于100000000的数
                unit = "万";
                value = value.divide(tenThousand);
                // Examples: "123456" gives 12.3456, shown as "12.3万", while "100500" gives 10.05,
                // whose first decimal is 0, so it is shown as "10万".
                num2 = value.toString();
            } else if (value.compareTo(hundredMillion) == 0 || value.compareTo(hundredMillion) == 1) {// 大于等于100000000的数
                unit = "亿";
                value = value.divide(hundredMillion);
                num2 = value.toString();
            }
            if (num2.equals("")) {
            } else {
                // 小数点第一位为0时，去除小数点和于数位
                int num = num2.indexOf(".");
                // No decimal point means the quotient is integral, e.g. "100000" divided by 10000
                // is "10", so it is appended whole with its unit.
                if (num == -1) {
                    count.append(num2);
                    count.append(unit);

                } else if (!num2.substring(num + 1, num + 2).equals("0")) {
                    // 小数点第一位不为0，保留到小数点第一位
                    count.append(num2.substring(0, num + 2));
                    count.append(unit);

                } else {
                    // 小数点第一位为零;
                    count.append(num2.substring(0, num));
                    count.append(unit);
                }

            }

            if (count.length() == 0) {
                count.append("0");
            }
        }

        return count;
    }
}
