/*
 * Stand-in for the swipe-card layout manager's CardConfig (com.mcxtzhang.layoutmanager.swipecard, not
 * served here): how many cards OverLayCardLayoutManager stacks, and how much smaller and lower each card
 * under the top one is drawn.
 */
package com.mcxtzhang.layoutmanager.swipecard;

import android.content.Context;
import android.util.TypedValue;

public class CardConfig {

    /** Cards laid out at most (the top one and those under it). */
    public static int MAX_SHOW_COUNT = 6;
    /** Each card is this fraction narrower/shorter than the one above it. */
    public static float SCALE_GAP = 0.05f;
    /** Each card is this many px lower than the one above it. */
    public static int TRANS_Y_GAP;

    /** Sets the defaults; the vertical gap is 15dp on this screen. */
    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 6;
        SCALE_GAP = 0.05f;
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
