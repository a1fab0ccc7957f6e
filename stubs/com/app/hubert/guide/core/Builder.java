/*
 * Stand-in for NewbieGuide's core.Builder (not served here): collects the label and pages of a guide and
 * shows it.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    String label;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The guide's name; a guide is shown once per label. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** Shows the guide over the activity, unless the guide with this label was shown before. */
    public Controller show() {
        // show() goes on without a label here; NewbieGuide's Builder throws
        // IllegalArgumentException when none was set.
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
