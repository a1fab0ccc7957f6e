/*
 * Stand-in for NewbieGuide's core.Controller (not served here): puts the guide's pages one after another
 * over the activity's content, each as a dark mask with holes over its highlighted views and its layout
 * on top; a guide is shown once per label, which is remembered in SharedPreferences.
 */
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private static final String PREFS_NAME = "NewbieGuide";
    private static final int MASK_COLOR = 0xb2000000;

    private final Activity activity;
    private final String label;
    private final List<GuidePage> pages;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.pages = builder.guidePages;
        this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        if (pages.isEmpty() || prefs.getBoolean(label, false)) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        final FrameLayout content = activity.findViewById(android.R.id.content);
        // Waits for layout, so the highlighted views have their places when the mask is drawn.
        content.post(new Runnable() {
            @Override
            public void run() {
                index = 0;
                showPage(content);
            }
        });
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    private void showPage(final FrameLayout content) {
        remove();
        if (index >= pages.size()) {
            return;
        }
        GuidePage page = pages.get(index);
        current = new GuideLayout(activity, page);
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                showPage(content);
            }
        };
        if (page.getLayoutResId() != 0) {
            View layout = LayoutInflater.from(activity).inflate(page.getLayoutResId(), current, false);
            current.addView(layout);
            for (int id : page.getClickToDismissIds()) {
                View target = layout.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(next);
                }
            }
        }
        // With dismiss ids given, a tap on the mask does nothing in this stub, unlike NewbieGuide,
        // whose pages by default also move on from a tap anywhere on the mask.
        if (page.getClickToDismissIds().length == 0) {
            current.setOnClickListener(next);
        } else {
            // Taps on the mask are taken but do nothing; only the given views move on.
            current.setClickable(true);
        }
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The mask of one page: dark everywhere but over the highlighted views. */
    @SuppressLint("ViewConstructor")
    static class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] own = new int[2];
        private final int[] other = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            getLocationInWindow(own);
            for (View view : page.getHighLights()) {
                if (view.getVisibility() != View.VISIBLE) {
                    continue;
                }
                view.getLocationInWindow(other);
                float left = other[0] - own[0];
                float top = other[1] - own[1];
                canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clearPaint);
            }
            canvas.restoreToCount(saved);
            super.onDraw(canvas);
        }
    }
}
