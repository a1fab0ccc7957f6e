/*
 * Feeds a ViewPager one fragment per position, with the title at the same index. The page count
 * comes from the fragment list alone, so the title list must be at least as long or getPageTitle
 * throws IndexOutOfBoundsException.
 */
package com.dorvefen.jiaoyu.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc: ViewPager的Fragment适配器，页面与标题按位置对应
 * The lists given are kept, not copied, so pages and titles added to them later show after
 * notifyDataSetChanged.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private List<String> titles;

    public BaseFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public BaseFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        // Arrays.asList gives a fixed-size view over the array, so no titles can be added through
        // this list later. Writing into the array's slots does show through.
        this(fm, fragments, Arrays.asList(titles));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
