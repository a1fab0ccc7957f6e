// Stand-in for MobTech's com.mob.MobSDK (initialisation of the ShareSDK services). The services
// are not served here; init keeps the application context that the ShareSDK stand-ins use to
// store the signed-in accounts.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
