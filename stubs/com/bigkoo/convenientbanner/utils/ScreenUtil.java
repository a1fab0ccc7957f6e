// Stand-in for ConvenientBanner's utils.ScreenUtil (not served): the screen measure the app's BaseActivity reads.
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
