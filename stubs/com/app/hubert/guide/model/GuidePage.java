/*
 * Stand-in for NewbieGuide's model.GuidePage (not served here): one page of a guide, i.e. the views left
 * uncovered by the dark mask and the layout drawn over the activity.
 */
package com.app.hubert.guide.model;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Leaves the view's area uncovered by the mask. */
    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    /**
     * The layout drawn over the mask; a tap on one of the given views inside it (or, when none are given,
     * anywhere on the page) moves on to the next page.
     */
    public GuidePage setLayoutRes(@LayoutRes int resId, @IdRes int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
