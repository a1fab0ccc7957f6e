/*
 * Sets each existing tab's text from the adapter's title at the same index.
 */
package com.dorvefen.jiaoyu.utils;

import com.dorvefen.jiaoyu.ui.base.BaseFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Gives every tab the title of its page; called again after pages are added to the adapter.
 */
public class TabLayoutHelper {

    public static void setupTabs(TabLayout tabLayout, BaseFragmentAdapter adapter) {
        // Only tabs already in the TabLayout are touched, and the adapter must have a title for
        // each of them or getPageTitle throws.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(adapter.getPageTitle(i));
            }
        }
    }
}
