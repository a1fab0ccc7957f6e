/*
 * Reads the device id through the application's TelephonyManager. It falls back to a random UUID
 * string when the service is missing, when the call throws SecurityException, or when the id is
 * null or empty.
 */
package com.galsatra.baselibs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galsatra.baselibs.app.BaseApplication;

import java.util.UUID;

public class PhoneUtils {

    private PhoneUtils() {

    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        if (tm != null) {
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                // Android 10 and later keep the device id from ordinary apps: the random id below stands in.
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            // A new random value is made on each such call, so repeated calls give different ids
            // unless the caller stores one.
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }
}
