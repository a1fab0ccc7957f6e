/*
 * Keeps a vertical LinearLayout of ImageView dots over its children and shows one dot per banner
 * item using two drawable ids. setPageIndicator rebuilds the dots and finds the first ViewPager
 * among the descendants once. It registers a page listener on that pager that calls select. select
 * swaps the images so only the current page's dot uses the second id. Calling setPageIndicator
 * again replaces the dots and ids but keeps the same ViewPager and its single listener.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame around a banner (the layout puts it inside) with the page dots stacked top to bottom at
 * the end edge. The dots follow the pages of the ViewPager found inside the banner.
 */
public class VerticalIndicatorBanner extends FrameLayout {

    /**
     * Built in the constructor but attached only in onFinishInflate or setPageIndicator, whichever
     * runs first.
     */
    private final LinearLayout indicatorLayout;
    private final List<ImageView> points = new ArrayList<>();
    private int[] indicatorIds;
    private ViewPager viewPager;

    public VerticalIndicatorBanner(Context context) {
        this(context, null);
    }

    public VerticalIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.VERTICAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        // Keeps the dots 10 dp in from the end edge; dp truncates to whole pixels.
        params.setMarginEnd(dp(10));
        indicatorLayout.setLayoutParams(params);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the layout's banner, so the dots are drawn over it.
        addView(indicatorLayout);
    }

    /**
     * One dot per banner; indicatorIds[0] is drawn for the other pages, indicatorIds[1] for the
     * page shown.
     */
    public void setPageIndicator(List<?> banners, int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        // Covers a frame built in code, where onFinishInflate never runs; the parent check avoids
        // a second addView, which would throw for a view that already has a parent.
        if (indicatorLayout.getParent() == null) {
            addView(indicatorLayout);
        }
        indicatorLayout.removeAllViews();
        points.clear();
        int size = banners == null ? 0 : banners.size();
        for (int i = 0; i < size; i++) {
            ImageView point = new ImageView(getContext());
            // 3 dp above and below each dot puts 6 dp between neighbouring dots.
            point.setPadding(0, dp(3), 0, dp(3));
            indicatorLayout.addView(point);
            points.add(point);
        }
        // The lookup and the listener happen once; if no ViewPager is found yet, the next call
        // tries again.
        if (viewPager == null) {
            viewPager = findViewPager(this);
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        select(position);
                    }
                });
            }
        }
        // Marks the dot of the page already showing, or the first dot when there is no pager.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** A looping banner repeats its pages, so the page number is taken modulo the dot count. */
    private void select(int position) {
        // Once there are dots, indicatorIds needs at least two entries.
        if (points.isEmpty() || indicatorIds == null) {
            return;
        }
        // With 3 dots, page 7 of a looping pager gives 7 % 3 = 1, the second dot.
        int current = position % points.size();
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private static ViewPager findViewPager(View view) {
        // Searches depth-first from this frame, so the first ViewPager in child order is the one
        // used.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findViewPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
