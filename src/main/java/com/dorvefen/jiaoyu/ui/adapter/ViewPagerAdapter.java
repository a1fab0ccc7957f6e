/*
 * Lets a ViewPager show a fixed list of views that already exist. The pager asks for a page
 * through instantiateItem, which adds that list's view to the pager and returns the same view as
 * the page key. destroyItem later takes it off again. The list is kept as given, so its size is
 * always the page count.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over ready-made views; titles line up with the views by position.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final ArrayList<View> pageViews;
    private final List<String> pageTitles;

    public ViewPagerAdapter(ArrayList<View> pageViews, List<String> pageTitles) {
        this.pageViews = pageViews;
        this.pageTitles = pageTitles;
    }

    /**
     * Pages without titles; getPageTitle must then not be asked.
     */
    public ViewPagerAdapter(ArrayList<View> pageViews) {
        this(pageViews, null);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view can have only one parent, so each view may appear once in the list and must not
        // sit in another layout when its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list and is added again when the page comes back.
        container.removeView(pageViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
