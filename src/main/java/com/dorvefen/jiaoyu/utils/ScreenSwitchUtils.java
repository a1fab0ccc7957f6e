/*
 * Turns accelerometer readings into a requested screen orientation for one activity. The
 * constructor registers OrientationSensorListener on the default accelerometer (type 1) at the UI
 * rate (delay 2). Each reading becomes a tilt angle of 0–359 degrees, or -1 when the device lies
 * near flat, and is posted to the handler as message 1. On API levels other than 26, the handler
 * maps angles near 0, 90, 180 and 270 to a requested orientation and a listener callback.
 * resume(Activity) supplies the activity to rotate, stop() unregisters the listener, and a later
 * resume() registers it again.
 */
package com.dorvefen.jiaoyu.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public class ScreenSwitchUtils {
    private Activity activity;
    private onScreenOrientationChangeListener orientationListener;
    private OrientationSensorListener sensorListener;
    private SensorManager sensorManager;
    private Sensor sensor;

    static {
        new Object();
    }

    /**
     * Built with no Looper argument, so it runs on the thread that constructs this object, and
     * that thread must have a Looper. The windows are open intervals; angles between windows, and
     * -1, change nothing, so the screen only turns once the device is clearly rotated.
     */
    private Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Build.VERSION.SDK_INT != 26 && msg.what == 1) {
                int orientation = msg.arg1;
                // A tilt of 81–99 degrees requests 8 (reverse landscape). 171–189 requests 9
                // (reverse portrait), 261–279 requests 0 (landscape), and 351–359 or 1–9 requests
                // 1 (portrait). Exactly 0 matches no window.
                if (orientation > 80 && orientation < 100) {
                    ScreenSwitchUtils.this.activity.setRequestedOrientation(8);
                    if (ScreenSwitchUtils.this.orientationListener != null) {
                        ScreenSwitchUtils.this.orientationListener.onLandscapeOrientation();
                    }
                } else if (orientation > 170 && orientation < 190) {
                    ScreenSwitchUtils.this.activity.setRequestedOrientation(9);
                    if (ScreenSwitchUtils.this.orientationListener != null) {
                        ScreenSwitchUtils.this.orientationListener.onPortraitOrientation();
                    }
                } else if (orientation > 260 && orientation < 280) {
                    if (ScreenSwitchUtils.this.orientationListener != null) {
                        ScreenSwitchUtils.this.orientationListener.onLandscapeOrientation();
                    }
                    ScreenSwitchUtils.this.activity.setRequestedOrientation(0);
                } else if ((orientation > 350 && orientation < 360) || (orientation > 0 && orientation < 10)) {
                    if (ScreenSwitchUtils.this.orientationListener != null) {
                        ScreenSwitchUtils.this.orientationListener.onPortraitOrientation();
                    }
                    ScreenSwitchUtils.this.activity.setRequestedOrientation(1);
                }
            }
        }
    };

    /**
     * Both landscape windows call onLandscapeOrientation and both portrait windows call
     * onPortraitOrientation. At 90 and 180 the callback runs after setRequestedOrientation; at 270
     * and 0 it runs before.
     */
    public interface onScreenOrientationChangeListener {
        void onLandscapeOrientation();

        void onPortraitOrientation();
    }

    /**
     * Registers the sensor listener at once; the activity the handler rotates is supplied later by
     * resume(Activity).
     */
    public ScreenSwitchUtils(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        this.sensor = this.sensorManager.getDefaultSensor(1);
        this.sensorListener = new OrientationSensorListener(this.handler);
        this.sensorManager.registerListener(this.sensorListener, this.sensor, 2);
    }

    /**
     * Stores the activity to rotate and registers the listener again, pairing with stop().
     */
    public void resume(Activity activity) {
        this.activity = activity;
        this.sensorManager.registerListener(this.sensorListener, this.sensor, 2);
    }

    /**
     * Stops new readings; messages already queued on the handler are still handled.
     */
    public void stop() {
        this.sensorManager.unregisterListener(this.sensorListener);
    }

    public void setOrientationListener(onScreenOrientationChangeListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public class OrientationSensorListener implements SensorEventListener {
        private Handler handler;

        public OrientationSensorListener(Handler handler) {
            this.handler = handler;
        }

        /**
         * Accuracy changes are ignored; only readings are used.
         */
        @Override // android.hardware.SensorEventListener
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override // android.hardware.SensorEventListener
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = -1;
            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];
            // This is the squared in-plane part of gravity. The test below needs four times this
            // to reach Z squared, so a device tilted less than about 27 degrees from flat reports
            // -1. For example, values (0, 0, 9.8) give 0 >= 96.04, which is false, so the result
            // is -1.
            float magnitude = (X * X) + (Y * Y);
            if (magnitude * 4.0f >= Z * Z) {
                // radians to degrees
                float atan2 = ((float) Math.atan2((double) (-Y), (double) X)) * 57.29578f;
                // Example: values (9.8, 0, 0) give X -9.8 and Y 0, so atan2 is 180 degrees. The
                // rotation is 90 - 180 = -90, which the loops below turn into 270, the landscape
                // window.
                int baseAngle = 90;
                int rotation = baseAngle - Math.round(atan2);
                // These two loops bring any rotation into the range 0–359.
                while (rotation >= 360) {
                    rotation -= 360;
                }
                while (rotation < 0) {
                    rotation += 360;
                }
                orientation = rotation;
            }
            Handler handler = this.handler;
            if (handler != null) {
                // arg1 carries the angle; message 1 is the only what the handler acts on.
                handler.obtainMessage(1, orientation, 0).sendToTarget();
            }
        }
    }
}
