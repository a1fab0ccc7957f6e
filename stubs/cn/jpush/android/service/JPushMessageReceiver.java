// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (receiver of push SDK
// events). JPush is not served here; this empty base lets the app's subclass compile and be
// declared. No push event is ever delivered.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * JPush's receiver turns incoming broadcasts into its message and notification callbacks. This
     * body ignores every intent, so no such callback runs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
