/*
 * Masks phone numbers for display.
 */
package com.galsatra.baselibs.utils;

/**
 * 字符串格式化
 */
public class StringFormat {

    private StringFormat() {
    }

    /**
     * 手机号中间四位显示为*，如13812345678显示为138****5678；不足7位时原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // A 7-character input such as 1234567 becomes 123****4567, so the output can be longer
        // than the input.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
