// Stand-in for JPush's cn.jpush.android.service.JCommonService (the push SDK's common service).
// JPush is not served here; this empty base lets the app's subclass compile and be declared.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    /** No push connection runs here, so there is nothing to bind to. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
